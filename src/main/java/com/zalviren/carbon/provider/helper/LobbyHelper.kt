/*
 * Reads lobby blocks and their contents from Realm, and deletes block contents, keyed by block id
 * or component id. Each lookup comes in layers: a FromRealm query that returns Realm results, a
 * plain variant that passes those results through a RealmInteractorImpl copy helper, and Async
 * variants that wrap either one in an RxJava Single or Completable. The Async wrappers run their
 * query only on subscription, on the subscribing thread, so the Realm passed in must belong to
 * that thread. Lists come back sorted by orderValue ascending.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.ArrayList

/**
 * A helper class to query lobby block related data. Also provides delete methods for its related
 * realm entities.
 */
object LobbyHelper {
    private const val BLOCK_CONTENTS_ERROR_MESSAGE = "Couldn't find block in Realm database."
    private const val BLOCK_ERROR_MESSAGE = "Couldn't find block in Realm database."

    /**
     * Looks the block up by id through RealmInteractorImpl; null means no block was returned for
     * that id.
     */
    fun getBlockFromRealm(realm: Realm, blockId: Long): LobbyBlock? {
        return RealmInteractorImpl.getRealmObjectById(
            realm,
            LobbyBlock::class.java,
            blockId
        )
    }

    /**
     * Emits the block found by getBlockFromRealm, or fails with BLOCK_ERROR_MESSAGE when none is
     * found, so subscribers never receive null.
     */
    fun getBlockFromRealmAsync(realm: Realm, blockId: Long): Single<LobbyBlock?> {
        return Single.create {
            val block = getBlockFromRealm(realm, blockId)
            if (block != null) {
                it.onSuccess(block)
            } else {
                it.onError(RuntimeException(BLOCK_ERROR_MESSAGE))
            }
        }
    }

    /**
     * Same lookup as getBlockFromRealm, with the result handed to copyObjectProperties before it
     * is returned.
     */
    fun getBlock(realm: Realm, blockId: Long): LobbyBlock? {
        return RealmInteractorImpl.copyObjectProperties(realm, getBlockFromRealm(realm, blockId))
    }

    fun getBlockAsync(realm: Realm, blockId: Long): Single<LobbyBlock?> {
        return Single.create {
            val block = getBlock(realm, blockId)
            if (block != null) {
                it.onSuccess(block)
            } else {
                it.onError(RuntimeException(BLOCK_ERROR_MESSAGE))
            }
        }
    }

    /**
     * Matches every LobbyBlockContent whose blockId equals the argument and hands the whole result
     * set to deleteCascade; an id with no contents gives an empty set.
     */
    fun deleteBlockContentsFromRealm(realm: Realm, blockId: Long) {
        RealmInteractorImpl.deleteCascade(
            realm.where(LobbyBlockContent::class.java)
                .equalTo("blockId", blockId)
                .findAll()
        )
    }

    /**
     * Completes once the deletion returns; an exception thrown inside the create lambda is
     * reported by RxJava as onError instead.
     */
    fun deleteBlockContentsFromRealmAsync(realm: Realm, blockId: Long): Completable {
        return Completable.create {
            deleteBlockContentsFromRealm(realm, blockId)
            it.onComplete()
        }
    }

    /**
     * Opens the default Realm instance for this one call, and use closes it even if the deletion
     * throws.
     */
    fun deleteBlockContents(blockId: Long) {
        Realm.getDefaultInstance().use { realm -> deleteBlockContentsFromRealm(realm, blockId) }
    }

    /**
     * Keeps only active blocks of the component, ordered by orderValue: blocks with orderValue 3,
     * 1 and 2 come back as 1, 2, 3.
     */
    fun getActiveBlocksFromRealm(realm: Realm, componentId: Long): RealmResults<LobbyBlock?>? {
        return realm.where(LobbyBlock::class.java)
            .equalTo("componentId", componentId)
            .equalTo("isActive", true)
            .sort("orderValue", Sort.ASCENDING)
            .findAll()
    }

    fun getActiveBlocksFromRealmAsync(
        realm: Realm,
        componentId: Long
    ): Single<RealmResults<LobbyBlock?>?> {
        return Single.create {
            val activeBlocks = getActiveBlocksFromRealm(realm, componentId)
            if (activeBlocks != null) {
                it.onSuccess(activeBlocks)
            } else {
                it.onError(RuntimeException(BLOCK_ERROR_MESSAGE))
            }
        }
    }

    /**
     * Runs the same filtered, sorted query and hands the results to copyArrayListProperties.
     */
    fun getActiveBlocks(realm: Realm, componentId: Long): ArrayList<LobbyBlock?>? {
        return RealmInteractorImpl.copyArrayListProperties(
            realm,
            getActiveBlocksFromRealm(realm, componentId)
        )
    }

    fun getActiveBlocksAsync(realm: Realm, componentId: Long): Single<ArrayList<LobbyBlock?>?> {
        return Single.create {
            val activeBlocks = getActiveBlocks(realm, componentId)
            if (activeBlocks != null) {
                it.onSuccess(activeBlocks)
            } else {
                it.onError(RuntimeException(BLOCK_ERROR_MESSAGE))
            }
        }
    }

    /**
     * Returns every content of the block in ascending orderValue, with no isActive filter, unlike
     * getActiveBlocksFromRealm.
     */
    fun getBlockContentsFromRealm(
        realm: Realm,
        blockId: Long
    ): RealmResults<LobbyBlockContent?>? {
        return realm.where(LobbyBlockContent::class.java)
            .equalTo("blockId", blockId)
            .sort("orderValue", Sort.ASCENDING)
            .findAll()
    }

    fun getBlockContentsFromRealmAsync(
        realm: Realm,
        blockId: Long
    ): Single<RealmResults<LobbyBlockContent?>?> {
        return Single.create {
            val blockContentsFromRealm = getBlockContentsFromRealm(realm, blockId)
            if (blockContentsFromRealm != null) {
                it.onSuccess(blockContentsFromRealm)
            } else {
                it.onError(RuntimeException(BLOCK_CONTENTS_ERROR_MESSAGE))
            }
        }
    }

    fun getBlockContents(realm: Realm, blockId: Long): ArrayList<LobbyBlockContent>? {
        return RealmInteractorImpl.copyArrayListProperties(
            realm,
            getBlockContentsFromRealm(realm, blockId)
        )
    }

    /**
     * Wraps getBlockContents; a null result becomes an error carrying BLOCK_ERROR_MESSAGE.
     */
    fun getBlockContentsAsync(realm: Realm, blockId: Long): Single<ArrayList<LobbyBlockContent>> {
        return Single.create {
            val blockContents = getBlockContents(realm, blockId)
            if (blockContents != null) {
                it.onSuccess(blockContents)
            } else {
                it.onError(RuntimeException(BLOCK_ERROR_MESSAGE))
            }
        }
    }
}
