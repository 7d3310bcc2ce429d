package com.appodeal.ads

class r2 : K2_2()
