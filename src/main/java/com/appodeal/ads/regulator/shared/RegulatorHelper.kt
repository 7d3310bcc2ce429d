/*
 * A class with no members; it reads and sets no state.
 */
package com.appodeal.ads.regulator.shared

class RegulatorHelper
