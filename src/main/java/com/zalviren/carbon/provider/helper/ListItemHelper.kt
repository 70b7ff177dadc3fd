package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Connection
import android.content.Context
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.realm.Realm

object ListItemHelper {

    @JvmStatic
    fun getItemFromRealm(realm: Realm, itemId: Long): Item? =
        RealmInteractorImpl.getRealmObjectById(realm, Item::class.java, itemId)

    /**
     * @return copied [Item]
     */
    @JvmStatic
    fun getItem(realm: Realm, itemId: Long): Item? =
        RealmInteractorImpl.copyObjectProperties(realm, getItemFromRealm(realm, itemId))

    @JvmStatic
    fun getItem(itemId: Long): Item? = Realm.getDefaultInstance().use { getItem(it, itemId) }

    /**
     * An item keeps nothing on the device that the server does not send, so it is passed on as it
     * came.
     */
    @JvmStatic
    fun updateItemFromRealm(item: Item): Item = item

    @JvmStatic
    fun updateItemListFromRealm(itemList: List<Item>): List<Item> = itemList.map { updateItemFromRealm(it) }

    /**
     * Header rows (list item type 1) that filtering left with no row under them are removed.
     */
    @JvmStatic
    fun checkFilteredList(filteredList: ArrayList<Connection>) {
        val iterator = filteredList.listIterator(filteredList.size)
        var hasRowBelow = false
        while (iterator.hasPrevious()) {
            if (iterator.previous().listItemType == 1) {
                if (!hasRowBelow) iterator.remove()
                hasRowBelow = false
            } else {
                hasRowBelow = true
            }
        }
    }

    /**
     * A link item with a url opens it in the browser; any other item goes to detailSetter (its
     * detail screen). The view is recorded through viewSetter either way.
     */
    @JvmStatic
    fun openItem(context: Context?, openUriProvider: OpenUriProvider, item: Item,
                 detailSetter: OnAsyncSetter<Item>, viewSetter: OnAsyncSetter<Item>) {
        val url = item.url
        if (item.type == "link" && url != null && TextUtilsFrame.isNotEmpty(url)) {
            if (context != null) openUriProvider.openUrl(url)
        } else {
            detailSetter.onObjectResult(item)
        }
        viewSetter.onObjectResult(item)
    }
}
