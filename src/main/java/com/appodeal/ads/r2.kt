/*
 * An AdObject subclass that adds nothing of its own.
 */
package com.appodeal.ads

class r2 : AdObject()
