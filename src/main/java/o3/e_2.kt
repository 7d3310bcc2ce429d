package o3

typealias e_2 = banners.BannerAdView
