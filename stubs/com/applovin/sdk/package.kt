// Stands in for the AppLovin SDK's public ad type.
package com.applovin.sdk

interface AppLovinAd
