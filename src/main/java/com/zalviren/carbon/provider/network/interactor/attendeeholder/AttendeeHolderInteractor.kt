/*
 * Declares Realm storage for attendee holders, keyed by holder type, component id and an optional
 * relation id. Most operations come in a form that runs on a caller's Realm and an Async form that
 * returns a Completable. The default methods without relationId pass -1L, which the implementation
 * treats as no relation.
 */
package com.zalviren.carbon.provider.network.interactor.attendeeholder

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeHolder
import io.reactivex.rxjava3.core.Completable
import io.realm.Realm

interface AttendeeHolderInteractor {

    fun getAttendeeHolder(attendeeHolderType: Int, componentId: Long, relationId: Long): AttendeeHolder?
    fun getAttendeeHolder(
        realm: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
    ): AttendeeHolder?

    fun insertHolderAttendees(
        realm: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        inputAttendeeList: List<Attendee>,
        willReplace: Boolean,
    ) {
        // Passing -1L keys the holder by type and component alone, because the implementation
        // appends a relation id only when it is above zero.
        insertHolderAttendees(
            realm,
            attendeeHolderType,
            componentId,
            -1L,
            inputAttendeeList,
            willReplace
        )
    }

    fun insertHolderAttendees(
        realm: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
        inputAttendeeList: List<Attendee>,
        willReplace: Boolean,
    )

    fun insertHolderAttendeesAsync(
        attendeeHolderType: Int,
        componentId: Long,
        inputAttendeeList: List<Attendee>,
        willReplace: Boolean,
    ): Completable {
        return insertHolderAttendeesAsync(
            attendeeHolderType,
            componentId,
            -1L,
            inputAttendeeList,
            willReplace
        )
    }

    /**
     * The implementation runs the same insert inside a RealmInteractorImpl.continueWithRealm
     * callback and returns that Completable.
     */
    fun insertHolderAttendeesAsync(
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
        inputAttendeeList: List<Attendee>,
        willReplace: Boolean,
    ): Completable

    fun removeHolderAttendees(realmExecutor: Realm, attendeeHolderType: Int, componentId: Long) {
        removeHolderAttendees(realmExecutor, attendeeHolderType, componentId, -1L)
    }

    /**
     * Deletes the matching holder and its dependents through deleteCascade, and does nothing if no
     * holder matches.
     */
    fun removeHolderAttendees(
        realmExecutor: Realm, attendeeHolderType: Int, componentId: Long, relationId: Long,
    )

    fun removeHolderAttendeesAsync(attendeeHolderType: Int, componentId: Long): Completable {
        return removeHolderAttendeesAsync(attendeeHolderType, componentId, -1L)
    }

    fun removeHolderAttendeesAsync(
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
    ): Completable

    /**
     * Returns the stored object for the built id, unlike getAttendeeHolder, which passes that
     * match through copyObjectProperties.
     */
    fun getAttendeeHolderFromRealm(
        realm: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
    ): AttendeeHolder?

    fun removeWholeComponentAttendeeHolders(realmExecutor: Realm, componentId: Long)
    /**
     * Removes every holder with this component id, whatever its type or relation.
     */
    fun removeWholeComponentAttendeeHoldersAsync(componentId: Long): Completable
}
