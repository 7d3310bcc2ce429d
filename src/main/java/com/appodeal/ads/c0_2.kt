package com.appodeal.ads

class c0_2 : RestrictedData
