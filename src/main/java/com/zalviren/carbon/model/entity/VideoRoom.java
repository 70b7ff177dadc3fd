package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class VideoRoom implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private String name;
    private String type;
    private RealmList<Long> moderators;

    public VideoRoom() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RealmList<Long> getModerators() {
        return moderators;
    }

    public void setModerators(RealmList<Long> moderators) {
        this.moderators = moderators;
    }

    public static VideoRoom fromJsonApi(VideoRoomJsonApi j) {
        if (j == null) return null;
        VideoRoom videoRoom = new VideoRoom();
        videoRoom.setId(Long.parseLong(j.getId()));
        videoRoom.setComponentId(j.getComponentId());
        videoRoom.setName(j.getName());
        videoRoom.setType(j.getType());
        RealmList<Long> moderators = new RealmList<>();
        for (Long moderatorId : j.getModeratorIds()) moderators.add(moderatorId);
        videoRoom.setModerators(moderators);
        return videoRoom;
    }

    public static RealmList<VideoRoom> fromJsonApi(List<VideoRoomJsonApi> jsonApis) {
        RealmList<VideoRoom> list = new RealmList<>();
        if (jsonApis != null) {
            for (VideoRoomJsonApi jsonApi : jsonApis) {
                VideoRoom videoRoom = fromJsonApi(jsonApi);
                if (videoRoom != null) list.add(videoRoom);
            }
        }
        return list;
    }
}
