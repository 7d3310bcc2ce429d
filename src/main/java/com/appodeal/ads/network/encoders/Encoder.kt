package com.appodeal.ads.network.encoders

import java.util.Base64

// protobuf bodies go as they are; text carries them as Base64
enum class Encoder {
    protobuf, text;

    fun encode(bytes: ByteArray): ByteArray = if (this == text) Base64.getEncoder().encode(bytes) else bytes

    fun decode(bytes: ByteArray): ByteArray = if (this == text) Base64.getDecoder().decode(bytes) else bytes
}
