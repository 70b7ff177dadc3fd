/*
 * Accessor contract for a full item JSON:API resource, extending the mini item contract with
 * booth, meeting, contact, content, rating and linkage data. Related resources come in read-only
 * pairs: a getter for the raw JSON:API objects and a getter for the converted entities (property
 * groups, tracks, regions, video rooms). Scalar and string fields have matching setters, so code
 * that builds or copies an item can work through this interface alone.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.jsonapi.ContentDataJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PropertyGroupJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TrackJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;

import java.util.List;

public interface BaseItemJsonApiModel extends BaseMiniItemJsonApiModel {

    String getBoothSize();

    void setBoothSize(String boothSize);

    /**
     * Raw resources, next to getPropertyGroups, which returns the entity form of the same
     * relation; the Track, Region and VideoRoom getters follow the same pattern.
     */
    List<PropertyGroupJsonApi> getPropertyGroupApis();

    List<PropertyGroup> getPropertyGroups();

    List<TrackJsonApi> getTrackJsonApis();

    List<Track> getTracks();

    List<RegionJsonApi> getRegionJsonApis();

    List<Region> getRegions();

    long getComponentId();

    void setComponentId(long componentId);

    boolean getChatEnabled();

    void setChatEnabled(boolean chatEnabled);

    boolean getForwardData();

    void setForwardData(boolean forwardData);

    /**
     * Session and item links are plain id arrays rather than resolved relationships, so they can
     * be read without the document.
     */
    Long[] getSessionIds();

    void setSessionIds(Long[] sessionIds);

    Long[] getItemIds();

    void setItemIds(Long[] itemIds);

    List<VideoRoomJsonApi> getVideoRoomJsonApis();

    List<VideoRoom> getVideoRooms();

    String getOutcome();

    void setOutcome(String outcome);

    @Override
    int getOrderValue();

    @Override
    void setOrderValue(int orderValue);

    String getOverview();

    void setOverview(String overview);

    String getInfo();

    void setInfo(String information);

    String getCoverUrl();

    void setCoverUrl(String coverUrl);

    boolean getContactEmailExist();

    void setContactEmailExist(boolean contactEmailExist);

    String getContactEmailButtonTitle();

    void setContactEmailButtonTitle(String title);

    String getMeetingLink();

    void setMeetingLink(String link);

    String getMeetingLinkButtonTitle();

    void setMeetingLinkButtonTitle(String title);

    String getUrl();

    void setUrl(String url);

    String getWebPlatform();

    void setWebPlatform(String platform);

    String getContentType();

    void setContentType(String contentType);

    ContentDataJsonApi getContentData();

    void setContentData(ContentDataJsonApi contentData);

    long getRatingCount();

    void setRatingCount(long ratingCount);

    float getAverageRating();

    void setAverageRating(float averageRating);
}
