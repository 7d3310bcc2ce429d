/*
 * Declares an empty class with no members or state.
 */
package com.appodeal.ads.modules.common.internal.domain

class ParsePriceUseCase
