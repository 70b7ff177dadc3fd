/*
 * Banner list view type that adds nothing to the generic list view.
 */
package com.zalviren.carbon.view.home.pages.events.banner;

import com.zalviren.carbon.model.entity.Banner;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface BannerView extends BaseListFragmentView<Banner> {
}
