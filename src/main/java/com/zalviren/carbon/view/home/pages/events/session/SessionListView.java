/*
 * Session list view contract; it adds nothing to BaseSessionListView.
 */
package com.zalviren.carbon.view.home.pages.events.session;

import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListView;

public interface SessionListView extends BaseSessionListView {
}
