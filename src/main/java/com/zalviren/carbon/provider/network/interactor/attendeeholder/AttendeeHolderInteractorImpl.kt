/*
 * Implements attendee holder storage on Realm. Holders are found by a string id built from type,
 * component and, when positive, relation id. A holder is created on the first insert, given the
 * attendees and saved through RealmInteractorImpl. The Async variants wrap the synchronous ones in
 * RealmInteractorImpl callbacks. Every method is @Synchronized on the instance, and because
 * monitors are reentrant, the nested calls between these methods do not block each other.
 */
package com.zalviren.carbon.provider.network.interactor.attendeeholder

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeHolder
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.realm.Realm

class AttendeeHolderInteractorImpl: AttendeeHolderInteractor {
    /**
     * Opens the default Realm only for this lookup, and use closes it even if the query throws.
     */
    @Synchronized
    override fun getAttendeeHolder(
        attendeeHolderType: Int, componentId: Long, relationId: Long,
    ): AttendeeHolder? = Realm.getDefaultInstance().use { realm ->
        getAttendeeHolder(realm, attendeeHolderType, componentId, relationId)
    }

    @Synchronized
    override fun insertHolderAttendees(
        realm: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
        inputAttendeeList: List<Attendee>,
        willReplace: Boolean,
    ) {
        // Reuses the stored holder for this key, so a new one is built only on the first insert.
        var attendeeHolder = getAttendeeHolder(realm, attendeeHolderType, componentId, relationId)
        if (attendeeHolder == null) {
            attendeeHolder = makeAttendeeHolder(attendeeHolderType, componentId, relationId)
        }
        attendeeHolder.addAttendeeList(inputAttendeeList, willReplace)
        // Saves through copyToRealmOrUpdateSync rather than the realm argument, which is used only
        // for the lookup.
        RealmInteractorImpl.copyToRealmOrUpdateSync(attendeeHolder)
    }

    /**
     * The lock covers only building the Completable, and the callback's insert takes the lock
     * again when it runs.
     */
    @Synchronized
    override fun insertHolderAttendeesAsync(
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
        inputAttendeeList: List<Attendee>,
        willReplace: Boolean,
    ) = RealmInteractorImpl.continueWithRealm(object : OnAsyncSetter<Realm> {
        override fun onObjectResult(realm: Realm) {
            insertHolderAttendees(
                realm,
                attendeeHolderType,
                componentId,
                relationId,
                inputAttendeeList,
                willReplace
            )
        }
    })

    /**
     * When no holder matches, nothing is deleted and no error is raised.
     */
    @Synchronized
    override fun removeHolderAttendees(
        realmExecutor: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
    ) {
        val attendeeHolder =
            getAttendeeHolder(realmExecutor, attendeeHolderType, componentId, relationId)
        if (attendeeHolder != null) {
            RealmInteractorImpl.deleteCascade(realmExecutor, attendeeHolder)
        }
    }

    @Synchronized
    override fun removeHolderAttendeesAsync(
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
    ) = RealmInteractorImpl.continueWithRealmTransaction(object : OnAsyncSetter<Realm> {
        override fun onObjectResult(realmExecutor: Realm) {
            removeHolderAttendees(realmExecutor, attendeeHolderType, componentId, relationId)
        }
    })

    @Synchronized
    override fun getAttendeeHolder(
        realm: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
    ) = RealmInteractorImpl.copyObjectProperties<AttendeeHolder>(realm, getAttendeeHolderFromRealm(realm, attendeeHolderType, componentId, relationId))

    @Synchronized
    override fun getAttendeeHolderFromRealm(
        realm: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
    ): AttendeeHolder? {
        // Matches on the full composite id, so a lookup without a relation does not find a holder
        // stored with one.
        return realm.where(AttendeeHolder::class.java).equalTo(
            "id",
            makeAttendeeHolderId(attendeeHolderType, componentId, relationId)
        ).findFirst()
    }

    @Synchronized
    override fun removeWholeComponentAttendeeHolders(realmExecutor: Realm, componentId: Long) {
        // Filters on componentId alone, so holders of every type and relation for that component
        // are deleted together.
        realmExecutor.where(AttendeeHolder::class.java)
            .equalTo("componentId", componentId).findAll()?.let {
                RealmInteractorImpl.deleteCascade(realmExecutor, it)
            }
    }

    @Synchronized
    override fun removeWholeComponentAttendeeHoldersAsync(
        componentId: Long,
    ) = RealmInteractorImpl.continueWithRealmTransaction(object : OnAsyncSetter<Realm> {
        override fun onObjectResult(realmExecutor: Realm) {
            removeWholeComponentAttendeeHolders(realmExecutor, componentId)
        }
    })

    @Synchronized
    private fun makeAttendeeHolder(
        attendeeHolderType: Int,
        componentId: Long,
        relationId: Long,
    ): AttendeeHolder {
        val res = AttendeeHolder()
        // The !! throws a NullPointerException if the id builder returns null.
        res.id = makeAttendeeHolderId(attendeeHolderType, componentId, relationId)!!
        res.attendeeHolderType = attendeeHolderType
        res.componentId = componentId
        res.relationId = makeAttendeeHolderRelationId(componentId, relationId)
        return res
    }

    @Synchronized
    private fun makeAttendeeHolderId(
        attendeeHolderType: Int, componentId: Long, relationId: Long,
    ): String? {
        // The relation id is appended only when positive, so relation 0 and -1 give the same id as
        // the two-field form, while relation 7 adds a third field.
        var result = TextUtilsFrame.concatFields("_", attendeeHolderType.toString(), componentId.toString())
        if (relationId > 0) {
            result = TextUtilsFrame.concatFields("_", result, relationId.toString())
        }
        return result
    }

    /**
     * Falls back to the component id, so component 15 with relation -1 stores 15, and with
     * relation 7 stores 7.
     */
    @Synchronized
    private fun makeAttendeeHolderRelationId(componentId: Long, relationId: Long): Long =
        if (relationId > 0) relationId else componentId
}
