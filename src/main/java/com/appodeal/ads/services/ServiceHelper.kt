/*
 * Has no fields or methods of its own.
 */
package com.appodeal.ads.services

class ServiceHelper
