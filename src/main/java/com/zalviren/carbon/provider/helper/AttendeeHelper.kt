package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import io.realm.Realm
import io.realm.RealmResults

object AttendeeHelper {

    @JvmStatic
    fun getAttendeeFromRealm(realm: Realm, attendeeId: Long): Attendee? =
        RealmInteractorImpl.getRealmObjectById(realm, Attendee::class.java, attendeeId)

    /**
     * @return copied [Attendee]
     */
    @JvmStatic
    fun getAttendee(realm: Realm, attendeeId: Long): Attendee? =
        RealmInteractorImpl.copyObjectProperties(realm, getAttendeeFromRealm(realm, attendeeId))

    @JvmStatic
    fun getAttendee(attendeeId: Long): Attendee? = Realm.getDefaultInstance().use { getAttendee(it, attendeeId) }

    @JvmStatic
    fun getMiniAttendee(realm: Realm, attendeeId: Long): MiniAttendee? =
        RealmInteractorImpl.copyObjectProperties(realm,
            RealmInteractorImpl.getRealmObjectById(realm, MiniAttendee::class.java, attendeeId))

    @JvmStatic
    fun getMiniAttendee(attendeeId: Long): MiniAttendee? = Realm.getDefaultInstance().use { getMiniAttendee(it, attendeeId) }

    /**
     * Mini attendees whose "<parent>Id" field equals parentId, e.g. ("component", 7) reads those
     * with componentId 7.
     */
    @JvmStatic
    fun getMiniAttendeeListFromRealm(realm: Realm, parent: String, parentId: Long): RealmResults<MiniAttendee> =
        realm.where(MiniAttendee::class.java)
            .equalTo(parent + "Id", parentId)
            .findAll()

    @JvmStatic
    fun getComponentMiniAttendeeListFromRealm(realm: Realm, componentId: Long): RealmResults<MiniAttendee> =
        getMiniAttendeeListFromRealm(realm, "component", componentId)

}
