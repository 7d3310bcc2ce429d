/*
 * Lists the request methods; each name is sent as the HTTP verb.
 */
package com.appodeal.ads.network

interface HttpClient {
    enum class Method { GET, POST }
}
