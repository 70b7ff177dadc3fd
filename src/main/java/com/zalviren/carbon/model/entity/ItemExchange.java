/*
 * Realm-stored record linking an id to an item id with a favorite flag and a note. Static
 * converters turn server JSON:API resources into these records, either one at a time or as a
 * RealmList ready to be written.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class ItemExchange implements RealmModel {

    @PrimaryKey
    private long id;
    private long itemId;
    private boolean isFavorite;
    private String note;

    public ItemExchange() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns null for a null resource so the list overload can skip it. The string id goes
     * through Long.parseLong, so a null or non-numeric id throws NumberFormatException instead of
     * producing a record.
     */
    public static ItemExchange fromJsonApi(ItemExchangeJsonApi j) {
        if (j == null) return null;
        ItemExchange itemExchange = new ItemExchange();
        itemExchange.setId(Long.parseLong(j.getId()));
        itemExchange.setItemId(j.getItemId());
        itemExchange.setFavorite(j.isFavorite());
        itemExchange.setNote(j.getNote());
        return itemExchange;
    }

    /**
     * A null input list yields an empty RealmList, never null; null elements are dropped and the
     * rest keep their input order.
     */
    public static RealmList<ItemExchange> fromJsonApi(List<ItemExchangeJsonApi> jsonApis) {
        RealmList<ItemExchange> list = new RealmList<>();
        if (jsonApis != null) {
            for (ItemExchangeJsonApi jsonApi : jsonApis) {
                ItemExchange itemExchange = fromJsonApi(jsonApi);
                if (itemExchange != null) list.add(itemExchange);
            }
        }
        return list;
    }
}
