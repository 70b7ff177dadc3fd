/*
 * An immutable event naming one item to open by its int type id and long item id. Neither value is
 * checked here.
 */
package com.zalviren.carbon.model.event;

public class OpenComponentDetailEvent {

    private final int typeId;
    private final long itemId;

    public OpenComponentDetailEvent(int typeId, long itemId) {
        this.typeId = typeId;
        this.itemId = itemId;
    }

    public int getTypeId() {
        return typeId;
    }

    public long getItemId() {
        return itemId;
    }
}
