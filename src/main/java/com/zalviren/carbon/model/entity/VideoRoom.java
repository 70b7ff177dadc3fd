/*
 * Stores a Realm-persisted video room of a component, with its name, a type string and a list of
 * moderators, and builds it from JSON:API resources. The single-item fromJsonApi parses the id and
 * joins two parallel id arrays into VideoRoomParticipant objects. The list overload runs it over
 * each resource and keeps the non-null results.
 */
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
    /**
     * Holds VideoRoomParticipant objects, which have no primary key, so the same pair can appear
     * more than once.
     */
    private RealmList<VideoRoomParticipant> moderators;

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

    public RealmList<VideoRoomParticipant> getModerators() {
        return moderators;
    }

    public void setModerators(RealmList<VideoRoomParticipant> moderators) {
        this.moderators = moderators;
    }

    public static VideoRoom fromJsonApi(VideoRoomJsonApi j) {
        if (j == null) return null;
        VideoRoom videoRoom = new VideoRoom();
        // Throws NumberFormatException for a null or non-numeric id.
        videoRoom.setId(Long.parseLong(j.getId()));
        videoRoom.setComponentId(j.getComponentId());
        videoRoom.setName(j.getName());
        videoRoom.setType(j.getType());
        RealmList<VideoRoomParticipant> moderators = new RealmList<>();
        // Both arrays must be non-null, and moderatorUserIds at least as long as moderatorIds.
        // Entry i pairs moderatorIds[i] with moderatorUserIds[i], so [5, 9] and [101, 102] give
        // (5,101) and (9,102). A shorter second array throws ArrayIndexOutOfBoundsException, extra
        // user ids are ignored, and a null element fails when unboxed to long.
        Long[] moderatorIds = j.getModeratorIds();
        Long[] moderatorUserIds = j.getModeratorUserIds();
        for (int i = 0; i < moderatorIds.length; i++) {
            moderators.add(new VideoRoomParticipant(moderatorIds[i], moderatorUserIds[i]));
        }
        videoRoom.setModerators(moderators);
        return videoRoom;
    }

    /**
     * Null input gives an empty list, and null resources are skipped.
     */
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
