/*
 * Has no fields or methods in this code.
 */
package com.appodeal.ads.storage

class PrefsStorage
