/*
 * Declares the banner list presenter, which loads the banners for an event id.
 */
package com.zalviren.carbon.view.home.pages.events.banner;

import com.zalviren.carbon.model.entity.Banner;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface BannerPresenter extends BaseListFragmentPresenter<Banner, BannerView> {

    void executeBannerList(long eventId);
}
