/*
 * Reads one event's search history entries, with the newest searchDate first. The overload without
 * a realm opens the default realm, copies the entries through copyArrayListProperties and closes
 * the realm. The RealmResults variant returns results tied to the realm the caller passes in.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.SearchHistory
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

object SearchHistoryHelper {
    @JvmStatic
    fun getSearchHistoryList(eventId: Long): List<SearchHistory> {
        return Realm.getDefaultInstance().use { realm ->
            getSearchHistoryList(realm, eventId)
        }
    }

    @JvmStatic
    fun getSearchHistoryList(realm: Realm, eventId: Long): List<SearchHistory> {
        return RealmInteractorImpl.copyArrayListProperties(realm, getSearchHistoryListFromRealm(realm, eventId))
    }

    @JvmStatic
    fun getSearchHistoryListFromRealm(realm: Realm, eventId: Long): RealmResults<SearchHistory> {
        return realm.where(SearchHistory::class.java)
            .equalTo("eventId", eventId)
            .sort("searchDate", Sort.DESCENDING)
            .findAll()
    }
}
