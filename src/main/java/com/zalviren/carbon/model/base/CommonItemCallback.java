package com.zalviren.carbon.model.base;

public interface CommonItemCallback {

    String getUrl();
}
