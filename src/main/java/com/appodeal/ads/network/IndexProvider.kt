/*
 * A marker interface with no members; Endpoint implements it.
 */
package com.appodeal.ads.network

interface IndexProvider
