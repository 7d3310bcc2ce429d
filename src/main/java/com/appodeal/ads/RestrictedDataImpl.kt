/*
 * Empty implementation of the RestrictedData marker interface.
 */
package com.appodeal.ads

class RestrictedDataImpl : RestrictedData
