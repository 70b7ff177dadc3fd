/*
 * JSON:API resource of type "item". Unlike the other resources here, it has setters for most
 * attributes, so code can change an item after parsing. Plain attributes hold names, links, flags,
 * rating figures and id arrays. Four to-many relationships (property groups, tracks, regions,
 * video rooms) stay unresolved until they are asked for. Each relationship has two getters: one
 * resolves the raw resources against the document the item was read from, and the other passes
 * that list to the matching model type's fromJsonApi for conversion.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseItemJsonApiModel;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "item")
public class ItemJsonApi extends Resource implements BaseItemJsonApiModel {

    private static final long serialVersionUID = 465200494606748983L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String name;
    @Json(name = "picture_url")
    private String pictureUrl;
    @Json(name = "type_id")
    private int typeId;
    @Json(name = "order_value")
    private int orderValue;
    @Json(name = "booth_size")
    private String boothSize;
    @Json(name = "is_chat_enabled")
    private boolean chatEnabled;
    @Json(name = "forward_data")
    private boolean forwardData;
    /**
     * Boxed id arrays stay null, not empty, when their key is absent. The setters store the given
     * array reference itself.
     */
    @Json(name = "session_ids")
    private Long[] sessionIds;
    @Json(name = "item_ids")
    private Long[] itemIds;
    @Json(name = "badge_ids")
    private Long[] badgeIds;
    private String outcome;
    private String overview;
    private String info;
    @Json(name = "cover_url")
    private String coverUrl;
    @Json(name = "contact_email_exist")
    private boolean contactEmailExist;
    @Json(name = "contact_email_button_title")
    private String contactEmailButtonTitle;
    @Json(name = "meeting_link")
    private String meetingLink;
    @Json(name = "meeting_link_button_title")
    private String meetingLinkButtonTitle;
    private String url;
    @Json(name = "web_platform")
    private String webPlatform;
    @Json(name = "content_type")
    private String contentType;
    /**
     * A nested plain object decoded inline from the content_data attribute, not a relationship, so
     * it needs no document lookup and is null when absent.
     */
    @Json(name = "content_data")
    private ContentDataJsonApi contentData;
    @Json(name = "rating_count")
    private long ratingCount;
    /**
     * A float average kept apart from ratingCount; neither setter recomputes one value from the
     * other.
     */
    @Json(name = "average_rating")
    private float averageRating;
    /**
     * The relationship holders are null when the payload has no such relationship, and each list
     * getter below turns that case into an empty list.
     */
    @Json(name = "property_groups")
    @Nullable
    private HasMany<PropertyGroupJsonApi> propertyGroups;
    @Nullable
    private HasMany<TrackJsonApi> tracks;
    @Nullable
    private HasMany<RegionJsonApi> regions;
    @Json(name = "video_rooms")
    @Nullable
    private HasMany<VideoRoomJsonApi> videoRooms;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    /**
     * Setters write the field directly without validation, so any value is accepted, and only this
     * in-memory object changes.
     */
    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public String getBoothSize() {
        return boothSize;
    }

    public void setBoothSize(String boothSize) {
        this.boothSize = boothSize;
    }

    /**
     * Boolean getters here use a get prefix instead of the is-form used elsewhere: getChatEnabled,
     * getForwardData, getContactEmailExist.
     */
    public boolean getChatEnabled() {
        return chatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public boolean getForwardData() {
        return forwardData;
    }

    public void setForwardData(boolean forwardData) {
        this.forwardData = forwardData;
    }

    public Long[] getSessionIds() {
        return sessionIds;
    }

    public void setSessionIds(Long[] sessionIds) {
        this.sessionIds = sessionIds;
    }

    public Long[] getItemIds() {
        return itemIds;
    }

    public void setItemIds(Long[] itemIds) {
        this.itemIds = itemIds;
    }

    public Long[] getBadgeIds() {
        return badgeIds;
    }

    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean getContactEmailExist() {
        return contactEmailExist;
    }

    public void setContactEmailExist(boolean contactEmailExist) {
        this.contactEmailExist = contactEmailExist;
    }

    public String getContactEmailButtonTitle() {
        return contactEmailButtonTitle;
    }

    public void setContactEmailButtonTitle(String contactEmailButtonTitle) {
        this.contactEmailButtonTitle = contactEmailButtonTitle;
    }

    public String getMeetingLink() {
        return meetingLink;
    }

    public void setMeetingLink(String meetingLink) {
        this.meetingLink = meetingLink;
    }

    public String getMeetingLinkButtonTitle() {
        return meetingLinkButtonTitle;
    }

    public void setMeetingLinkButtonTitle(String meetingLinkButtonTitle) {
        this.meetingLinkButtonTitle = meetingLinkButtonTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebPlatform() {
        return webPlatform;
    }

    public void setWebPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public ContentDataJsonApi getContentData() {
        return contentData;
    }

    public void setContentData(ContentDataJsonApi contentData) {
        this.contentData = contentData;
    }

    public long getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(long ratingCount) {
        this.ratingCount = ratingCount;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public List<PropertyGroupJsonApi> getPropertyGroupApis() {
        // Resolves the linked resources through the document this item was parsed from, which
        // Resource exposes via getDocument.
        if (propertyGroups != null) return propertyGroups.get(getDocument());
        // Returns a fresh empty list on each call when the relationship is missing, so callers
        // never receive null.
        return new ArrayList<>();
    }

    public List<TrackJsonApi> getTrackJsonApis() {
        if (tracks != null) return tracks.get(getDocument());
        return new ArrayList<>();
    }

    public List<RegionJsonApi> getRegionJsonApis() {
        if (regions != null) return regions.get(getDocument());
        return new ArrayList<>();
    }

    public List<VideoRoomJsonApi> getVideoRoomJsonApis() {
        if (videoRooms != null) return videoRooms.get(getDocument());
        return new ArrayList<>();
    }

    /**
     * Converts on every call, with no caching: it resolves the raw property groups and hands them
     * to PropertyGroup.fromJsonApi. With no relationship, it passes an empty list.
     */
    public List<PropertyGroup> getPropertyGroups() {
        return PropertyGroup.fromJsonApi(getPropertyGroupApis());
    }

    /**
     * Same two-step pattern for tracks, via Track.fromJsonApi.
     */
    public List<Track> getTracks() {
        return Track.fromJsonApi(getTrackJsonApis());
    }

    /**
     * Same pattern for regions, via Region.fromJsonApi.
     */
    public List<Region> getRegions() {
        return Region.fromJsonApi(getRegionJsonApis());
    }

    /**
     * Same pattern for video rooms, via VideoRoom.fromJsonApi.
     */
    public List<VideoRoom> getVideoRooms() {
        return VideoRoom.fromJsonApi(getVideoRoomJsonApis());
    }
}
