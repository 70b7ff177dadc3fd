package com.zalviren.carbon.model.entity.jsonapi.base;

import com.zalviren.carbon.model.entity.Badge;

import java.util.List;

/**
 * Contract for the full event resource: the visible badges come as domain entities.
 */
public interface BaseEventJsonApiModel {

    List<Badge> getBadges();
}
