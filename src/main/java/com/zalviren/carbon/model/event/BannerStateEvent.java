/*
 * An immutable event that carries one int banner state. The state values are defined elsewhere.
 */
package com.zalviren.carbon.model.event;

public class BannerStateEvent {

    private final int bannerState;

    public BannerStateEvent(int bannerState) {
        this.bannerState = bannerState;
    }

    public int getBannerState() {
        return bannerState;
    }
}
