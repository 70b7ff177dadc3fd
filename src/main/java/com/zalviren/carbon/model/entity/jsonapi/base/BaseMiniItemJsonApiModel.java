package com.zalviren.carbon.model.entity.jsonapi.base;

/**
 * Contract for the small item resources (list rows and lobby block items).
 */
public interface BaseMiniItemJsonApiModel {

    String getId();

    String getName();

    String getPictureUrl();

    int getTypeId();

    int getOrderValue();

    void setOrderValue(int orderValue);
}
