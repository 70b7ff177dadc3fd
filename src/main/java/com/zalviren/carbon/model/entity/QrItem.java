/*
 * Stores a QR entry for an event and component in Realm and converts parsed JSON:API resources
 * into it. The single converter copies id, event, component and code; the list converter applies
 * it per resource, skipping nulls.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class QrItem implements RealmModel {

    @PrimaryKey
    private long id;
    private long eventId;
    private long componentId;
    private String code;
    private String qrImage;

    public QrItem() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQrImage() {
        return qrImage;
    }

    public void setQrImage(String qrImage) {
        this.qrImage = qrImage;
    }

    /**
     * Returns null for a null resource; otherwise the string id must parse as a long, so "7" gives
     * 7 and a null or non-numeric id throws NumberFormatException.
     */
    public static QrItem fromJsonApi(QrItemJsonApi j) {
        if (j == null) return null;
        QrItem qrItem = new QrItem();
        qrItem.setId(Long.parseLong(j.getId()));
        qrItem.setEventId(j.getEventId());
        qrItem.setComponentId(j.getComponentId());
        qrItem.setCode(j.getCode());
        return qrItem;
    }

    /**
     * Always returns a list: a null input gives an empty one, and null entries are left out, so
     * the result can be shorter than the input.
     */
    public static RealmList<QrItem> fromJsonApi(List<QrItemJsonApi> jsonApis) {
        RealmList<QrItem> list = new RealmList<>();
        if (jsonApis != null) {
            for (QrItemJsonApi jsonApi : jsonApis) {
                QrItem qrItem = fromJsonApi(jsonApi);
                if (qrItem != null) list.add(qrItem);
            }
        }
        return list;
    }
}
