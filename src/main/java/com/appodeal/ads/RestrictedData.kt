/*
 * Marker interface without members; RestrictedDataImpl is its shown implementation.
 */
package com.appodeal.ads

interface RestrictedData
