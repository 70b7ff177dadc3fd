/*
 * Read-only JSON:API resource of type "item_exchange": an item id with a favorite flag and a note.
 * An absent is_favorite reads false and an absent note reads null.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "item_exchange")
public class ItemExchangeJsonApi extends Resource {

    private static final long serialVersionUID = 356163667761196719L;
    @Json(name = "item_id")
    private long itemId;
    @Json(name = "is_favorite")
    private boolean isFavorite;
    private String note;

    public long getItemId() {
        return itemId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public String getNote() {
        return note;
    }
}
