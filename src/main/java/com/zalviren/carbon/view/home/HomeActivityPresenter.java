/*
 * Presenter contract for the home screen: intent extras, voice search, chat clock correction, the
 * chat online flag, the uptime counter and acknowledging the terms.
 */
package com.zalviren.carbon.view.home;

import android.os.Bundle;

import com.drarerex.frame.view.base.BasePresenter;

public interface HomeActivityPresenter extends BasePresenter<HomeActivityView> {

    void handleExtras(Bundle extras);

    void searchByVoice(String query);

    void correctServerDiff();

    void setTimeNotValid();

    void updateChatUserOnlineStatusSync(boolean online);

    void startUptimeCounter();

    void sendTermsSeen(long id);
}
