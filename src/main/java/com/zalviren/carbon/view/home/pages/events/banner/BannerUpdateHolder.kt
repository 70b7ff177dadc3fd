/*
 * Carries copied banners and their state from handleBannerTask to the observer.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import com.zalviren.carbon.model.entity.Banner

data class BannerUpdateHolder(val banners: ArrayList<Banner>, @TopBannerSliderView.BannerState val bannerState: Int)
