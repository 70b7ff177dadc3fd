package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.model.event.UpdateAttendeeEvent
import com.drarerex.frame.provider.event.EventBusManager
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import io.realm.Realm
import io.realm.RealmResults
import io.reactivex.rxjava3.core.Single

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

    /**
     * The attendee component (type 3) of the event, copied.
     */
    @JvmStatic
    fun getAttendeeComponentOfEvent(realm: Realm, eventId: Long): Component? =
        RealmInteractorImpl.copyObjectProperties(realm,
            realm.where(Component::class.java).equalTo("eventId", eventId).equalTo("typeId", 3).findFirst())

    @JvmStatic
    fun getAttendeeComponentOfEvent(eventId: Long): Component? = Realm.getDefaultInstance().use { getAttendeeComponentOfEvent(it, eventId) }

    /**
     * The user's attendee in the event's attendee component, copied; null when the event has no
     * attendee component.
     */
    @JvmStatic
    fun getEventAttendee(realm: Realm, eventId: Long, userId: Long): Attendee? {
        val attendeeComponent = getAttendeeComponentOfEvent(realm, eventId) ?: return null
        return RealmInteractorImpl.copyObjectProperties(realm,
            realm.where(Attendee::class.java)
                .equalTo("componentId", attendeeComponent.id)
                .equalTo("user.id", userId)
                .findFirst())
    }

    @JvmStatic
    fun getEventAttendee(eventId: Long, userId: Long): Attendee? = Realm.getDefaultInstance().use { getEventAttendee(it, eventId, userId) }

    /**
     * The signed-in user's attendee in the event; null when nobody is signed in.
     */
    @JvmStatic
    fun getMyEventAttendee(realm: Realm, eventId: Long): Attendee? {
        val currentUser = SessionManager.getCurrentUser() ?: return null
        return getEventAttendee(realm, eventId, currentUser.id)
    }

    @JvmStatic
    fun getMyEventAttendee(eventId: Long): Attendee? = Realm.getDefaultInstance().use { getMyEventAttendee(it, eventId) }

    /**
     * The stored attendee of the component; fails with NoSuchElementException when it is not stored.
     */
    @JvmStatic
    fun getOrFetchAttendeeAsync(attendeeId: Long, componentId: Long): Single<Attendee> =
        Single.fromCallable {
            Realm.getDefaultInstance().use { realm ->
                RealmInteractorImpl.copyObjectProperties(realm,
                    realm.where(Attendee::class.java)
                        .equalTo("id", attendeeId)
                        .equalTo("componentId", componentId)
                        .findFirst())
            } ?: throw NoSuchElementException("getOrFetchAttendeeAsync: attendee $attendeeId of component $componentId")
        }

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

    /**
     * Tells the attendee lists that the connection of the user's attendee changed; returns a copy of
     * that attendee, null when the user has none.
     */
    @JvmStatic
    fun updateConnectionInteract(realm: Realm, eventBusManager: EventBusManager, userId: Long): Attendee? {
        val attendee = RealmInteractorImpl.copyObjectProperties(realm,
            realm.where(Attendee::class.java).equalTo("user.id", userId).findFirst())
        if (attendee != null) eventBusManager.post(UpdateAttendeeEvent(attendee))
        return attendee
    }

    /**
     * The connection is not sent with the attendee; it is taken over from the stored attendee of
     * the same id.
     */
    @JvmStatic
    fun updateAttendeeFromRealm(attendee: Attendee): Attendee =
        Realm.getDefaultInstance().use { updateAttendeeFromRealm(it, attendee) }

    @JvmStatic
    fun updateAttendeeListFromRealm(attendeeList: List<Attendee>): List<Attendee> {
        Realm.getDefaultInstance().use { realm ->
            for (attendee in attendeeList) {
                updateAttendeeFromRealm(realm, attendee)
            }
        }
        return attendeeList
    }

    private fun updateAttendeeFromRealm(realm: Realm, attendee: Attendee): Attendee {
        if (attendee.connection == null) {
            attendee.connection = RealmInteractorImpl.copyObjectProperties(realm,
                getAttendeeFromRealm(realm, attendee.id)?.connection)
        }
        return attendee
    }

}
