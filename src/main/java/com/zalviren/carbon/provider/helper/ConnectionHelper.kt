/*
 * Links app connections to three places: the local Realm store, remote sources, and the device's
 * contacts. Realm lookups find a connection by user id, with an optional status. The load methods
 * enrich given connections inside one write transaction, adding stored user details, events,
 * meetings and attendee links. They then write each connection back and post an
 * UpdateConnectionEvent. Conversion methods turn API items, users and meeting lists into
 * Connection objects, and fetchUnknownUserListAsync mixes stored connections with users fetched
 * from Firestore. The export methods write a user's name, title, company and accounts into the
 * Contacts provider, directly or through the system insert-or-edit screen, first matching an
 * existing contact by e-mail.
 */
package com.zalviren.carbon.provider.helper

import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.ActivityResultLauncher
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Badge
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.ConnectionV2
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Exchange
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.base.BasePresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import io.realm.RealmResults
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap

object ConnectionHelper {
    /**
     * Log tag for every debug message in this object; it holds the object's simple class name.
     */
    internal val TAG = ConnectionHelper::class.java.simpleName


    @JvmStatic
    fun getConnectionByUser(user: User?): Connection? {
        // Opens the default Realm only for this lookup. The inner return leaves the whole function
        // because use is inline, and use still closes the realm on both normal return and
        // exception.
        return Realm.getDefaultInstance().use {
            return getConnectionByUser(it, user)
        }
    }

    @JvmStatic
    fun getConnectionByUserId(userId: Long): Connection? {
        // Same short-lived Realm pattern as above: the lookup runs by user id with no status
        // filter, then use closes the realm.
        return Realm.getDefaultInstance().use {
            return getConnectionByUserId(it, userId)
        }
    }

    @JvmStatic
    fun getConnectionByUserIdAndStatus(
            realm: Realm,
            user: User?,
            status: String?
    ): Connection? {
        // A null user gives null without querying; otherwise only the user's id is used.
        if (user != null) {
            return getConnectionByUserIdAndStatus(realm, user.id, status)
        }
        return null
    }

    /**
     * Synchronized, so overlapping calls of this method run one at a time. The synchronized
     * helpers it calls re-enter on the same thread, because JVM monitors are reentrant.
     */
    @JvmStatic
    @Synchronized
    fun loadConnection(
            connection: Connection,
            updateUserDetailFromLocal: Boolean,
            fillEventListFromLocal: Boolean,
            updateEventListFromLocal: Boolean,
            fillMeetingListFromLocal: Boolean
    ): Connection? {
        // Runs the private loadConnection inside one write transaction on a short-lived default
        // Realm. The passed instance is filled in place and written, and the function returns that
        // same argument, so the result is never null.
        Realm.getDefaultInstance().use {
            it.executeTransaction { realm->
                    loadConnection(realm,connection, updateUserDetailFromLocal, fillEventListFromLocal, updateEventListFromLocal, fillMeetingListFromLocal)
            }
        }
        return connection
    }

    @JvmStatic
    @Synchronized
    fun loadConnectionList(
            connections: List<Connection>,
            updateUserDetailFromLocal: Boolean,
            fillMiniEventListFromLocal: Boolean,
            updateEventListFromLocal: Boolean,
            fillMeetingListFromLocal: Boolean
    ): List<Connection> {
        // An empty list skips opening Realm entirely and is returned unchanged.
        if (ListUtils.isNotEmpty(connections)) {
            Realm.getDefaultInstance().use {
                // All connections share one transaction. If any of them throws, executeTransaction
                // cancels the writes for the whole list and rethrows the error.
                it.executeTransaction { realmTransaction ->
                    for (i in connections.indices) {
                        val connection = connections[i]
                        // Null entries, possible from Java callers, are skipped but stay in the
                        // returned list, which is the same list object that was passed in.
                        if (connection != null) {
                            loadConnection(realmTransaction, connection, updateUserDetailFromLocal, fillMiniEventListFromLocal, updateEventListFromLocal, fillMeetingListFromLocal)
                        }
                    }
                }
            }
        }
        return connections
    }

    /* Realm Transactions */
    @JvmStatic
    fun getConnectionByUser(
            realm: Realm,
            user: User?
    ): Connection? {
        // A null user gives null; otherwise this defers to the id lookup with no status filter.
        if (user != null) {
            return getConnectionByUserId(realm, user.id)
        }
        return null
    }

    @JvmStatic
    fun getConnectionByUserId(realm: Realm, userId: Long): Connection? {
        // A null status leaves the status condition out of the query, so any status matches.
        return getConnectionByUserIdAndStatus(realm, userId, null)
    }

    @JvmStatic
    fun getConnectionByUserIdAndStatus(
            realm: Realm,
            userId: Long,
            status: String?,
            ): Connection? {
        // Matches on the linked user's id through the nested field path "user.id", not on the
        // connection's own id.
        var query = realm.where(Connection::class.java)
                .equalTo("user.id", userId)

        // A null or empty status leaves the filter out. A non-empty status narrows the result to
        // connections whose status equals it exactly.
        if (TextUtilsFrame.isNotEmpty(status)) {
            query = query.equalTo("status", status)
        }

        // When several connections match, only the first one found is used.
        val connection = query.findFirst()

        // The managed result goes through RealmInteractorImpl.copyObjectProperties with the same
        // realm before it is returned; no match gives null.
        return if (connection != null) RealmInteractorImpl.copyObjectProperties(
                realm,
                connection
        )
        else null
    }

    /**
     * Must run inside a write transaction, since it writes the connection and its attendees. Both
     * public load methods call it from executeTransaction.
     */
    @JvmStatic
    @Synchronized
    private fun loadConnection(
            realmTransaction: Realm,
            connection: Connection?,
            updateUserDetailFromLocal: Boolean,
            fillEventListFromLocal: Boolean,
            updateEventListFromLocal: Boolean,
            fillMeetingListFromLocal: Boolean
    ): Connection? {
        // A null connection returns null with no writes and no event posted.
        if (connection != null) {
            // Fill user information from realm.
            if (updateUserDetailFromLocal) {
                UserHelper.updateConnectionDetailFromLocal(realmTransaction, connection.user)
            }

            // Fill event list from realm.
            if (fillEventListFromLocal) {
                updateConnectionEventsTogetherFromRealm(realmTransaction, connection)
            }

            // Update event list details from realm.
            if (updateEventListFromLocal) {
                // This step reads connection.eventsTogether, so it must follow the fill step
                // above, which may have just replaced that list.
                EventHelper.updateMiniEventListFromRealm(realmTransaction, connection.eventsTogether)
            }
            // Fill meeting list from realm.
            if (fillMeetingListFromLocal) {
                // Replaces the meeting list with the meetings stored for this connection id.
                updateConnectionMeetingListFromRealm(realmTransaction, connection)
            }

            // Links every attendee of this connection's user to the connection before the
            // connection itself is written.
            updateAttendee(realmTransaction, connection)

            // Writes the enriched connection within the caller's transaction. Other Realm
            // instances only see the write once that transaction commits.
            RealmInteractorImpl.copyToRealmOrUpdateSync(realmTransaction, connection)
            // The event is posted inside the transaction, before commit, and carries the same
            // in-memory connection object.
            BasePresenterImpl.getEventBusManager()
                    .post(UpdateConnectionEvent(connection))
        } else {
            return null
        }

        return connection
    }

    @Synchronized
    private fun updateConnectionMeetingListFromRealm(
            realm: Realm,
            inputConnection: Connection?
    ) {
        if (inputConnection != null) {
            // A new list is always assigned. Any meetings already on the object are dropped, and
            // the list ends up empty when the store has none for this id.
            val fillMeetingList = ArrayList<Meeting>()
            val meetingList = MeetingHelper.getConnectionMeetingList(realm, inputConnection.id)

            if (ListUtils.isNotEmpty(meetingList)) {
                fillMeetingList.addAll(meetingList)
            }

            inputConnection.meetings = fillMeetingList
        }
    }

    @Synchronized
    private fun updateConnectionEventsTogetherFromRealm(
            realm: Realm,
            inputConnection: Connection?
    ) {
        if (inputConnection != null) {
            val connection = getConnectionByUserId(realm, inputConnection.id)
            // eventsTogether is copied only when a stored connection is found; otherwise the input
            // keeps its current list.
            if (connection != null) {
                inputConnection.eventsTogether = connection.eventsTogether
            }
        }
    }

    @JvmStatic
    fun getAllConnectionExchangeList(realmTransaction: Realm): RealmResults<Exchange> {
        // Live results of every Exchange in the realm, with no connection filter. They can only be
        // used while the passed realm stays open, and only on its thread.
        return realmTransaction
                .where(Exchange::class.java)
                .findAll()
    }

    @JvmStatic
    fun getAllConnectionMeetingList(realmTransaction: Realm): RealmResults<Meeting> {
        // Live results of every Meeting in the realm, with no connection filter; they are tied to
        // the passed realm in the same way.
        return realmTransaction
                .where(Meeting::class.java)
                .findAll()
    }

    @JvmStatic
    fun getConnectionList(realm: Realm, userId: Long): List<Connection> {
        // Runs the two-sided query below and returns the list that
        // RealmInteractorImpl.copyArrayListProperties builds from those results.
        return RealmInteractorImpl.copyArrayListProperties(
                realm,
                getConnectionListFromRealm(realm, userId)
        )
    }

    @JvmStatic
    fun getConnectionListFromRealm(realm: Realm, userId: Long): RealmResults<Connection>? {
        // Matches connections where the user is on either side. For example, userId 7 matches both
        // source 7 to target 3 and source 3 to target 7.
        return realm.where(Connection::class.java)
                .equalTo("targetId", userId)
                .or()
                .equalTo("sourceId", userId)
                .findAll()
    }

    @JvmStatic
    fun checkSearchCondition(
            indexItem: Connection,
            filterText: String
    ): Boolean {
        val user = indexItem.user
        val exchanges = indexItem.exchanges
        // Joins all non-empty exchange notes, each followed by a space, into one searchable text.
        // For example, notes "met at" and "expo" become "met at expo ", so a filter of "at expo"
        // matches across the two notes.
        val filterMonaStringBuilder = StringBuilder("")
        if (ListUtils.isNotEmpty(exchanges)) {
            for (e in exchanges.indices) {
                val exchange = exchanges[e]

                val note = exchange.note

                if (TextUtilsFrame.isNotEmpty(note)) {
                    filterMonaStringBuilder.append(note).append(" ")
                }
            }
        }

        // Fields are tried in order and the first hit returns true. The joined notes are checked
        // last, only when no user field matched.
        if (TextUtilsFrame.containsIgnoreCase(user.firstName, filterText)
                || TextUtilsFrame.containsIgnoreCase(user.lastName, filterText)
                || TextUtilsFrame.containsIgnoreCase(user.fullName, filterText)
                || TextUtilsFrame.containsIgnoreCase(user.title, filterText)
                || TextUtilsFrame.containsIgnoreCase(user.company, filterText)
                || TextUtilsFrame.containsIgnoreCase(user.placeAddress, filterText)
                || TextUtilsFrame.containsIgnoreCase(user.bio, filterText)
                || TextUtilsFrame.containsIgnoreCase(user.email, filterText)
                || TextUtilsFrame.containsIgnoreCase(filterMonaStringBuilder.toString(), filterText)
        ) {
            return true
        }

        return false
    }

    @JvmStatic
    @Synchronized
    fun <T> convertConnectionList(
            inputList: List<T>?,
            meetingList: List<Meeting>?
    ): ArrayList<Connection> {
        // Null input gives an empty list.
        val outputList = ArrayList<Connection>()
        if (inputList != null) {
            val connectionHashMap = HashMap<Long, Connection>()
            for (i in inputList.indices) {
                val item = inputList[i]
                var connection: Connection? = null
                // Only ConnectionV2 and ConnectionJsonApi items are converted. Items of any other
                // type are ignored, as is a null result from a conversion.
                if (item is ConnectionV2) {
                    connection = Connection.fromConnectionV2(item)
                } else if (item is ConnectionJsonApi) {
                    connection = Connection.fromConnectionJsonApi(item)
                }
                if (connection != null) {
                    // Connections are keyed by id, so a later item with the same id replaces an
                    // earlier one. For example, ids 4, 9, 4 leave two connections, with the second
                    // 4 kept.
                    connectionHashMap[connection.id] = connection
                }
            }

            // The output order follows the HashMap's iteration order, not the input order.
            val connectionList = mapConnectionMeetingList(connectionHashMap, meetingList)
            if (ListUtils.isNotEmpty(connectionList)) {
                outputList.addAll(connectionList)
            }
        }

        return outputList
    }

    @JvmStatic
    @Synchronized
    private fun mapConnectionMeetingList(
            connectionHashMap: HashMap<Long, Connection>,
            meetingList: List<Meeting>?
    ): ArrayList<Connection> {
        val connectionList = ArrayList<Connection>()
        // With no connections, the meetings are ignored and the result is an empty list.
        if (ListUtils.isNotEmpty(
                        connectionHashMap
                )
        ) {
            if (meetingList != null) {
                for (i in meetingList.indices) {
                    val item = meetingList[i]

                    // Each meeting is added to the connection whose id equals its targetId and to
                    // the one whose id equals its sourceId. A meeting from 3 to 7 goes to both
                    // connections 3 and 7, or to only one if the other is absent. If both ids are
                    // equal, addMeeting runs twice on that one connection.
                    val targetConnection = connectionHashMap[item.targetId]
                    targetConnection?.addMeeting(item)

                    val sourceConnection = connectionHashMap[item.sourceId]
                    sourceConnection?.addMeeting(item)
                }
            }

            // The values are copied into a new list after every meeting has been attached.
            connectionList.addAll(ArrayList(connectionHashMap.values))
        }

        return connectionList
    }

    @JvmStatic
    @Synchronized
    fun convertUserList(
            inputList: List<User>,
            isIncoming: Boolean
    ): ArrayList<Connection> {
        val connectionList = ArrayList<Connection>()
        // The signed-in user is read once and passed to every conversion, together with
        // isIncoming.
        val currentUser = SessionManager.getCurrentUser()
        if (ListUtils.isNotEmpty(inputList)) {
            for (i in inputList.indices) {
                val item = inputList[i]

                val connection = Connection.fromUser(item, currentUser, isIncoming)
                // Users that Connection.fromUser turns into null are dropped; the rest keep their
                // input order.
                if (connection != null) {
                    connectionList.add(connection)
                }
            }
        }

        return connectionList
    }

    @JvmStatic
    @JvmOverloads
    fun createBadgeFromEvent(
            event: Event,
            color: String? = ResourceHelper.getString(R.color.dark_gray)
    ): Badge {
        // The badge id is the negated event id. For example, event 42 gives badge id -42, while
        // eventId keeps 42.
        val badge = Badge(event.id * -1)
        badge.eventId = event.id
        badge.name = event.name
        badge.color = color
        return badge
    }

    @JvmStatic
    fun exportConnection(activity: Activity, connectionUser: User): Single<ConnectionContact> {
        // Nothing runs until subscription, and then the contacts work runs on the subscribing
        // thread. An exception thrown here, for example from applyBatch, reaches the subscriber as
        // onError.
        return Single.create { emitter ->
            val operations = ArrayList<ContentProviderOperation>()
            var rawContactId = 0
            var operation: ContentProviderOperation.Builder
            var newInsert = true
            var existingRawContactId = 0L
            // The lookup returns a contact id found by e-mail, not a raw contact id. A result of 0
            // means no match, which selects a fresh insert.
            rawContactId = getRawContactIdByUser(activity, connectionUser)
            newInsert = if (rawContactId != 0) {
                false
            } else {
                true
            }

            if (newInsert) {
                operation = ContentProviderOperation
                        .newInsert(ContactsContract.RawContacts.CONTENT_URI)
            } else {
                // Maps that contact id to its first raw contact. That raw id then drives the
                // update selection and every data row.
                existingRawContactId = getFirstRawContactId(activity, rawContactId)
                operation = ContentProviderOperation
                        .newUpdate(ContactsContract.RawContacts.CONTENT_URI)
                        .withSelection(
                                ContactsContract.RawContacts._ID + " = ?",
                                arrayOf(existingRawContactId.toString())
                        )
            }

            // This row must stay first in the batch. On a new insert, every data row below takes its
            // RAW_CONTACT_ID from result 0 by back-reference, so placing anything before it would
            // attach the rows to the wrong id.
            operations.add(operation
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build())

            //------------------------------------------------------ Names
            val fullName = connectionUser.fullName

            // Each data row below is an insert, even for an existing contact, so exporting again
            // adds more rows instead of changing the earlier ones. Fields that
            // TextUtilsFrame.isValid rejects are left out.
            if (TextUtilsFrame.isValid(fullName)) {
                operations.add(
                        ContentProviderOperation
                                .newInsert(ContactsContract.Data.CONTENT_URI)
                                .withRawContactId(newInsert, existingRawContactId)
                                .withValue(
                                        ContactsContract.Data.MIMETYPE,
                                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                                        fullName
                                )
                                .build()
                )
            }

            val title = connectionUser.title

            //------------------------------------------------------ Title
            if (TextUtilsFrame.isValid(title)) {
                // Title and company go into two separate Organization rows, not one shared row.
                operations.add(
                        ContentProviderOperation
                                .newInsert(ContactsContract.Data.CONTENT_URI)
                                .withRawContactId(newInsert, existingRawContactId)
                                .withValue(
                                        ContactsContract.Data.MIMETYPE,
                                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Organization.TITLE,
                                        title
                                )
                                .build()
                )
            }

            //------------------------------------------------------ Company
            val company = connectionUser.company

            if (TextUtilsFrame.isValid(company)) {
                operations.add(
                        ContentProviderOperation
                                .newInsert(ContactsContract.Data.CONTENT_URI)
                                .withRawContactId(newInsert, existingRawContactId)
                                .withValue(
                                        ContactsContract.Data.MIMETYPE,
                                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Organization.COMPANY,
                                        company
                                )
                                .build()
                )
            }
            // Each account becomes one data row of type TYPE_OTHER, labeled with the visible name
            // of its account type.
            val accounts = connectionUser.accounts

            if (ListUtils.isNotEmpty(accounts)) {
                for (accountIndex in accounts.indices) {
                    val account = accounts[accountIndex]

                    val accountTypeIconTitle = AccountHelper.getVisibleName(account.typeId)
                    val accountInsertOperation = ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withRawContactId(newInsert, existingRawContactId)

                    // Account type ids: 5 e-mail, 8 phone, 10 plain link, others are opened as profile urls.
                    when (account.typeId) {
                        10 -> accountInsertOperation
                                .withValue(
                                        ContactsContract.Data.MIMETYPE,
                                        ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Website.TYPE,
                                        ContactsContract.CommonDataKinds.Website.TYPE_OTHER
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Website.LABEL,
                                        accountTypeIconTitle
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Website.DATA,
                                        account.detail
                                )
                        // The e-mail and phone branches set the mime type through
                        // Website.MIMETYPE. That constant names the same shared mimetype column as
                        // Data.MIMETYPE.
                        5 -> accountInsertOperation
                                .withValue(
                                        ContactsContract.CommonDataKinds.Website.MIMETYPE,
                                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Email.TYPE,
                                        ContactsContract.CommonDataKinds.Email.TYPE_OTHER
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Website.LABEL,
                                        accountTypeIconTitle
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Email.DATA,
                                        account.detail
                                )
                        8 -> accountInsertOperation
                                .withValue(
                                        ContactsContract.CommonDataKinds.Website.MIMETYPE,
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Phone.TYPE,
                                        ContactsContract.CommonDataKinds.Phone.TYPE_OTHER
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Website.LABEL,
                                        accountTypeIconTitle
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                                        account.detail
                                )
                        else -> accountInsertOperation
                                .withValue(
                                        ContactsContract.Data.MIMETYPE,
                                        ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Website.TYPE,
                                        ContactsContract.CommonDataKinds.Website.TYPE_OTHER
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Website.LABEL,
                                        accountTypeIconTitle
                                )
                                .withValue(
                                        ContactsContract.CommonDataKinds.Website.DATA,
                                        AccountHelper.getListItemOpenUrl(
                                                account.typeId,
                                                account.detail
                                        )
                                )
                    }
                    operations.add(accountInsertOperation.build())
                }
            }

            // All rows are applied in one batch against the contacts authority. The results come
            // back in the same order the operations were added.
            val contentProviderOperationResultList = activity.contentResolver.applyBatch(
                    ContactsContract.AUTHORITY,
                    operations
            )

            var contactUri: Uri?
            if (newInsert) {
                // For a new contact, the URI of result 0 is the raw contact that was just
                // inserted.
                contactUri = contentProviderOperationResultList[0].uri
            } else {
                // For an existing contact, the URI is built by appending the matched contact id to
                // Contacts.CONTENT_URI; contact 15 gives that URI with 15 appended.
                contactUri = Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_URI,
                        rawContactId.toString()
                )
            }


            if (contactUri != null) {
                // isExisted is true only when an existing contact was updated.
                emitter.onSuccess(ConnectionContact(contactUri, !newInsert))
            } else {
                emitter.onError(NullPointerException("Could not prepare Uri."))
            }
        }
    }

    @JvmStatic
    fun exportToContact(
            activity: Activity,
            connectionUser: User
    ): Single<ConnectionContact> {
        Logger.debug(TAG, "exportToContact() called with: activity = [$activity], connectionUser = [$connectionUser]")
        // Uses the same matching as exportConnection, but writes each row with its own insert call
        // instead of a batch. A failure partway through leaves the rows already inserted in place.
        return Single.create { emitter: SingleEmitter<ConnectionContact> ->
            Logger.debug(TAG, "subscribe() called with: emitter = [$emitter]")
            val rawContactId = getRawContactIdByUser(activity, connectionUser)
            val newInsert = (rawContactId == 0)

            // A new contact first gets an empty raw contact with null account type and name, and
            // its id is parsed from the returned URI. If that insert returns null, the id falls
            // back to 0.
            val dataRawContactId = if (newInsert) {
                val rawContactValues = ContentValues()
                rawContactValues.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE)
                rawContactValues.putNull(ContactsContract.RawContacts.ACCOUNT_NAME)
                activity.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, rawContactValues)
                        ?.let { ContentUris.parseId(it) } ?: 0L
            } else {
                getFirstRawContactId(activity, rawContactId)
            }

            // The name row is built here but inserted last, after the organization and account
            // rows.
            val contact = ContentValues()
            contact.put(ContactsContract.Data.RAW_CONTACT_ID, dataRawContactId)

            contact.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
            contact.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, connectionUser.fullName)

            // Title and company share one Organization row here. It is written even when both are
            // null, unlike the separate checked rows in exportConnection.
            val organizationRow = ContentValues()
            organizationRow.put(ContactsContract.Data.RAW_CONTACT_ID, dataRawContactId)
            organizationRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
            organizationRow.put(ContactsContract.CommonDataKinds.Organization.TITLE, connectionUser.title)
            organizationRow.put(ContactsContract.CommonDataKinds.Organization.COMPANY, connectionUser.company)
            activity.contentResolver.insert(ContactsContract.Data.CONTENT_URI, organizationRow)


            val accounts = connectionUser.accounts

            if (ListUtils.isNotEmpty(accounts)) {
                for (accountIndex in accounts.indices) {
                    val account = accounts[accountIndex]
                    var accountRowRaw = ContentValues()
                    accountRowRaw.put(ContactsContract.Data.RAW_CONTACT_ID, dataRawContactId)

                    // Same type-id mapping as exportConnection, but the rows are marked TYPE_WORK
                    // instead of TYPE_OTHER.
                    when (account.typeId) {
                        10 -> {
                            accountRowRaw.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(account.typeId))
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Website.DATA, account.detail)
                        }
                        5 -> {
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Website.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(account.typeId))
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Email.DATA, account.detail)
                        }
                        8 -> {
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Website.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(account.typeId))
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Phone.NUMBER, account.detail)
                        }
                        else -> {
                            accountRowRaw.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(account.typeId))
                            accountRowRaw.put(ContactsContract.CommonDataKinds.Website.DATA, AccountHelper.getListItemOpenUrl(account.typeId, account.detail))
                        }
                    }
                    activity.contentResolver.insert(ContactsContract.Data.CONTENT_URI, accountRowRaw)
                }

            }
            // For a new contact, the URI from inserting the name row is what the subscriber
            // receives. For an existing contact, it is replaced just below by the contact URI
            // built from the matched contact id.
            var contactUri: Uri? = activity.contentResolver.insert(
                    ContactsContract.Data.CONTENT_URI,
                    contact
            )

            if (!newInsert) {
                contactUri = Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_URI,
                        rawContactId.toString()
                )
            }


            if (contactUri != null) {
                emitter.onSuccess(ConnectionContact(contactUri, !newInsert))
            } else {
                emitter.onError(NullPointerException("Could not prepare Uri."))
            }
        }
    }

    // Finds an existing device contact by the user's e-mail accounts; 0 when none matches.
    private fun getRawContactIdByUser(activity: Activity, connectionUser: User): Int {
        val contentResolver = activity.contentResolver
        val projection = arrayOf(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
        val accounts = connectionUser.accounts
        var rawContactId = 0
        if (ListUtils.isNotEmpty(accounts)) {
            for (accountIndex in accounts.indices) {
                val account = accounts[accountIndex]
                // Only e-mail accounts, type 5, are looked up; other account kinds never lead to a
                // match.
                if (account.typeId == 5) {
                    // data1 is the column that holds the address in Email rows, so this finds any
                    // device contact with exactly this e-mail address.
                    val cursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            projection,
                            "data1 = ? ",
                            arrayOf(account.detail),
                            null
                    )
                    // The first account with a matching row wins, and its first row's contact id
                    // is returned at once. Accounts with no rows close their cursor, and the loop
                    // moves on to the next account.
                    if (cursor != null) {
                        if (cursor.count > 0) {
                            cursor.moveToFirst()
                            val columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
                            // If the column is missing, the result stays 0 even though a row
                            // matched.
                            if (columnIndex >= 0) {
                                rawContactId = cursor.getInt(columnIndex)
                            }
                            cursor.close()
                            return rawContactId
                        }
                        cursor.close()
                    }
                }
            }
        }
        return rawContactId
    }

    // Returns the first raw contact id that belongs to the given contact; 0 when there is none.
    private fun getFirstRawContactId(activity: Activity, contactId: Int): Long {
        // use closes the cursor on every path. Column 0 is _ID, the only projected column. When a
        // contact has several raw contacts, whichever row the provider returns first is used.
        activity.contentResolver.query(
                ContactsContract.RawContacts.CONTENT_URI,
                arrayOf(ContactsContract.RawContacts._ID),
                ContactsContract.RawContacts.CONTACT_ID + " = ?",
                arrayOf(contactId.toString()),
                null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getLong(0)
            }
        }
        return 0L
    }

    // Rows of a new raw contact take its id from result 0 of the batch; others use the known id.
    private fun ContentProviderOperation.Builder.withRawContactId(
            newInsert: Boolean,
            existingRawContactId: Long
    ): ContentProviderOperation.Builder {
        return if (newInsert) withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
        else withValue(ContactsContract.Data.RAW_CONTACT_ID, existingRawContactId)
    }

    @JvmStatic
    fun fetchUnknownUserListAsync(
            firestoreInteractor: FirestoreInteractor,
            participantIds: List<String>
    ): Single<ArrayList<Connection>> {
        // Splits the ids into connections that can be built now and Firestore fetches for the
        // rest. A non-numeric id makes toLong throw, and Single.create passes that on as onError.
        val callbackSingle = Single.create<UnknownConnectionHolder> { emitter ->
            if (ListUtils.isNotEmpty(participantIds)) {
                val currentUser = SessionManager.getCurrentUser()
                val unknownUserFetchList = ArrayList<Single<User>>()
                val connectionList = ArrayList<Connection>()
                var participantId: Long?

                val participantIdEnumerator = participantIds.iterator()

                while (participantIdEnumerator.hasNext()) {
                    val id = participantIdEnumerator.next()
                    participantId = id.toLong()
                    // The signed-in user is never looked up; it gets a bare Connection carrying
                    // its own id and user.
                    if (currentUser.id == participantId) {
                        val connection = Connection()
                        connection.id = currentUser.id
                        connection.user = currentUser
                        connectionList.add(connection)
                        continue
                    }

                    // Each lookup opens and closes its own default Realm.
                    val connection = getConnectionByUserId(participantId)
                    if (connection != null) {
                        connectionList.add(connection)
                    } else {
                        // Ids with no stored connection are queued as user fetches, keeping their
                        // order.
                        unknownUserFetchList.add(firestoreInteractor.getUser(participantId))
                    }
                }

                val unknownConnectionHolder = UnknownConnectionHolder()
                unknownConnectionHolder.setConnections(connectionList)
                unknownConnectionHolder.setUnknownUserFetchList(unknownUserFetchList)
                emitter.onSuccess(unknownConnectionHolder)
            } else {
                // An empty id list emits a holder whose getters create empty lists, so the final
                // result is an empty list.
                emitter.onSuccess(UnknownConnectionHolder())
            }
        }.flatMap { unknownConnectionHolder ->
            val connections = unknownConnectionHolder.getConnections()

            if (connections != null) {
                val unknownUserFetchList = unknownConnectionHolder
                        .getUnknownUserFetchList()

                // zip waits for every fetch. If any single fetch fails, the whole result fails,
                // rather than that user being skipped.
                return@flatMap if (ListUtils.isNotEmpty(unknownUserFetchList)) {
                    Single.zip(unknownUserFetchList) { args ->
                        Logger.debug(
                                ConnectionHelper.TAG,
                                "subscribe: fetchUnknownUserList: args: " + Arrays.toString(args)
                        )

                        val itemList = ArrayList<Connection>()

                        for (arg in args) {
                            // Each fetched user becomes a bare Connection that carries the user's
                            // id.
                            if (arg is User) {
                                val user = arg as User
                                val connection = Connection()
                                connection.id = user.id
                                connection.setUser(user)
                                itemList.add(connection)
                            }
                        }

                        // Fetched users are appended after the connections built earlier. For
                        // example, ids [me, 5, 8], where only 5 has no stored connection, give
                        // [me, 8, 5].
                        connections.addAll(itemList)

                        connections
                    }
                } else {
                    Single.just(connections)
                }
            } else {
                Single.just(ArrayList<Connection>())
            }
        }

        return callbackSingle
    }

    @JvmStatic
    fun openExportConnection(
            activityResultLauncher: ActivityResultLauncher<Intent>,
            connectionUser: User
    ) {

        Logger.debug(TAG, "openExportConnection() called with: activityResultLauncher = $activityResultLauncher, connectionUser = $connectionUser")

        // Opens the system screen where the user picks an existing contact or creates a new one,
        // prefilled from this user. The outcome comes back through the caller's launcher.
        val exportConnectionIntent = Intent(Intent.ACTION_INSERT_OR_EDIT)
        exportConnectionIntent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE

        exportConnectionIntent.putExtra(ContactsContract.Intents.Insert.NAME, connectionUser.fullName)
        exportConnectionIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, connectionUser.title)
        exportConnectionIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, connectionUser.company)

        val accounts = connectionUser.accounts

        if (ListUtils.isNotEmpty(accounts)) {
            val accountValues = ArrayList<ContentValues>()
            for (accountIndex in accounts.indices) {
                val account = accounts[accountIndex]

                // These rows carry no raw contact id; the contacts app attaches them to whichever
                // contact the user picks or creates.
                val account_values = ContentValues()

                when (account.typeId) {
                    10 -> {
                        account_values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        account_values.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                        account_values.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(account.typeId))
                        account_values.put(ContactsContract.CommonDataKinds.Website.DATA, account.detail)
                    }
                    5 -> {
                        account_values.put(ContactsContract.CommonDataKinds.Website.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        account_values.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                        account_values.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(account.typeId))
                        account_values.put(ContactsContract.CommonDataKinds.Email.DATA, account.detail)
                    }
                    8 -> {
                        account_values.put(ContactsContract.CommonDataKinds.Website.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        account_values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                        account_values.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(account.typeId))
                        account_values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, account.detail)
                    }
                    else -> {
                        account_values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        account_values.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                        account_values.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(account.typeId))
                        account_values.put(ContactsContract.CommonDataKinds.Website.DATA, AccountHelper.getListItemOpenUrl(account.typeId, account.detail))
                    }
                }
                accountValues.add(account_values)
            }
            // The key "data" is the value of ContactsContract.Intents.Insert.DATA, which the
            // contacts app reads as a list of data rows.
            exportConnectionIntent.putParcelableArrayListExtra("data", accountValues)
        }

        activityResultLauncher.launch(exportConnectionIntent)
    }

    @JvmStatic
    fun showBlockConfirmationPopup(
            dialogManager: DialogManager,
            onBlockClickedListener: DialogInterface.OnClickListener
    ) {
        // The caller's listener handles the block choice. The other lambda only logs and dismisses
        // the dialog, so closing has no further effect.
        dialogManager.showDialog(
                AlertDialogBuilder()
                        .I(R.string.block_connection_title)
                        .v(R.string.block_connection_message)
                        .F(R.string.alert_button_block)
                        .B(R.string.close)
                        .E(onBlockClickedListener)
                        .A { dialog, _ ->
                            Logger.debug(TAG, "showBlockConfirmationPopup: onNegativeClickListener() called")
                            dialog.dismiss()
                        }
        )
    }


    @JvmStatic
    fun sortConnectionListAsync(
            connections: MutableList<Connection>
    ): Single<List<Connection>> {
        // The sort runs on subscription and reorders the passed list in place, newest connectedAt
        // first; the emitted list is that same object. The sort is stable, so equal timestamps
        // keep their relative order.
        val completedSubscribe = Single.create<List<Connection>> { emitter ->
            connections.sortByDescending {
                it.connectedAt
            }
            emitter.onSuccess(connections)
        }

        return completedSubscribe
    }

    /**
     * Carries the prepared connections and the pending user fetches from the create step into
     * flatMap.
     */
    private class UnknownConnectionHolder {
        private var connections: ArrayList<Connection>? = null
        private var unknownUserFetchList: ArrayList<Single<User>>? = null

        /**
         * Each getter creates an empty list on first use, so neither getter returns null.
         */
        fun getConnections(): ArrayList<Connection>? {
            if (connections == null) {
                connections = ArrayList()
            }
            return connections
        }

        fun getUnknownUserFetchList(): ArrayList<Single<User>>? {
            if (unknownUserFetchList == null) {
                unknownUserFetchList = ArrayList()
            }
            return unknownUserFetchList
        }

        fun setConnections(connections: ArrayList<Connection>) {
            this.connections = connections
        }

        fun setUnknownUserFetchList(unknownUserFetchList: ArrayList<Single<User>>) {
            this.unknownUserFetchList = unknownUserFetchList
        }
    }

    /**
     * Result of an export: the contact's URI, plus whether an existing contact was updated rather
     * than created.
     */
    class ConnectionContact(val uri: Uri, val isExisted: Boolean)



    /**
     * Must be called inside a write transaction, as loadConnection does, because it writes
     * attendees.
     */
    @JvmStatic
    @Synchronized
    fun updateAttendee(
        realmTransaction: Realm,
        connection: Connection
    ) {
        Logger.debug(TAG, "updateAttendee() called with: realmTransaction = [$realmTransaction], connection = [$connection]")
        val connectionUser = connection.user

        /**
         * Finds every attendee whose linked user id equals this connection's user id; each one is
         * relinked.
         */
        val attendeeResults = realmTransaction.where(Attendee::class.java)
            .equalTo("user.id", connectionUser.id)
            .findAll()

        if (ListUtils.isNotEmpty(attendeeResults)) {
            val size = attendeeResults.size
            for (i in 0 until size) {
                val result = attendeeResults[i]
                if (result != null) {
                    // copyFromRealm returns an unmanaged copy, so setting the connection changes
                    // nothing stored until the copy is written back.
                    val innerAttendee = realmTransaction.copyFromRealm(result)
                    if (innerAttendee != null) {
                        innerAttendee.connection = connection
                        RealmInteractorImpl.copyToRealmOrUpdateSync(
                            realmTransaction,
                            innerAttendee
                        )

                        // This runs once per matching attendee, each time with the same user id.
                        val updatedAttendee = AttendeeHelper.updateConnectionInteract(
                            realmTransaction, BasePresenterImpl.getEventBusManager(),
                            connection.user.id
                        )
                        Logger.debug(TAG, "loadConnection: attendee is updated: $updatedAttendee")
                    }
                }
            }
        }
    }

}
