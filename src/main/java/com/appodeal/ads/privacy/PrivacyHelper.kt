/*
 * Has no members; RequestProcessor takes one as its privacy helper.
 */
package com.appodeal.ads.privacy

class PrivacyHelper
