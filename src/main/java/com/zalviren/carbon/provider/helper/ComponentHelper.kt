/*
 * Reads Component and WebItem records from a Realm and returns the results of
 * RealmInteractorImpl.copyObjectProperties, either directly or wrapped in RxJava Singles. It also
 * turns component children into lists divided by headers and ordered by component. The overloads
 * without a Realm open the default instance and close it after the read; the others leave the
 * Realm's lifecycle to the caller. In prepareListWithHeaderByComponentOrder, separateItemListById
 * sorts the children and groups them by componentId, a TreeMap orders the groups, and prepareTrack
 * turns each component into a Track whose name becomes a Header.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ComponentChild
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Header
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.TreeMap

object ComponentHelper {

    /**
     * @return copied [Component] for specific component id, read from the default realm
     */
    @JvmStatic
    fun getComponent(componentId: Long): Component? = Realm.getDefaultInstance().use { getComponent(it, componentId) }

    /**
     * @return [Single] with copied [Component] for specific component id, failing when it can't be found
     */
    @JvmStatic
    fun getComponentAsync(componentId: Long): Single<Component> = Single.create { emitter ->
        getComponent(componentId)?.let { emitter.onSuccess(it) }
                ?: emitter.onError(RuntimeException("Couldn't find component with id: $componentId"))
    }

    /**
     * @return copied [WebItem] for specific component id, read from the default realm
     */
    @JvmStatic
    fun getWebItem(componentId: Long): WebItem? = Realm.getDefaultInstance().use { getWebItem(it, componentId) }

    /**
     * A null component, or a flag that is not explicitly false, counts as enabled.
     */
    @JvmStatic
    fun isSessionReminderEnabled(component: Component?): Boolean = component?.isSessionReminderEnabled != false

    /**
     * @return Pair with component list and prepared list(with checking deactivated their child and reordering among another component)
     */
    @JvmOverloads
    @JvmStatic
    fun <T : ComponentChild?> prepareListWithHeaderByComponentOrder(realm: Realm, inputList: MutableList<T?>, checkHidden: Boolean = false): Pair<List<Track?>, List<T?>> {
        // Holds both Header objects and children, so it is typed Any? and cast on return.
        val headerArray: MutableList<Any?> = ArrayList()
        val componentList: MutableList<Track?> = ArrayList()

        // separate items into component ids
        val map = separateItemListById(inputList)
        // Each comparison looks up both components in the given realm. With checkHidden, hidden
        // components sort after visible ones. Equal order values, or a missing component, fall
        // back to comparing ids, so distinct ids stay distinct keys. For example, ids 5 and 3 with
        // equal order values put 3 first.
        val sortedMapByOrderValue = TreeMap<Long, List<T?>?> { id1: Long?, id2: Long? ->
            val component1 = getComponent(realm, id1!!)
            val component2 = getComponent(realm, id2!!)
            if (component1 != null && component2 != null) {
                if (checkHidden) {
                    if (component1.isHidden && !component2.isHidden) return@TreeMap 1
                    if (component2.isHidden && !component1.isHidden) return@TreeMap -1
                }
                val compare = component1.orderValue.compareTo(component2.orderValue)
                if (compare != 0) return@TreeMap compare
            }
            id1.compareTo(id2)
        }
        // Every insertion runs the comparator, so the realm is queried about twice per comparison.
        sortedMapByOrderValue.putAll(map)

        for (parentId in sortedMapByOrderValue.keys) {
            // This uses the default-realm overload rather than the passed realm. A parent id with
            // no component found contributes neither a Track nor its children.
            getComponent(parentId)?.let { component ->
                val childrenList = map[parentId]
                if (ListUtils.isNotEmpty(childrenList)) {
                    val track = prepareTrack(component)
                    componentList.add(track)
                    headerArray.add(Header(track.name))
                    // The result reads Header, children, Header, children, in component order.
                    headerArray.addAll(ArrayList(childrenList))
                }
            }
        }

        // The second list also contains Header instances that are not of type T, so callers must
        // check element types.
        return componentList to headerArray as @UnsafeVariance MutableList<T?>
    }

    /**
     * @return copied [Component] from realm
     * @see RealmInteractorImpl.getRealmObjectById
     */
    @JvmStatic
    fun getComponent(realm: Realm, componentId: Long): Component? = RealmInteractorImpl.copyObjectProperties(realm, getComponentFromRealm(realm, componentId))

    /**
     * In RxJava 3, a null from the callable becomes an error (NullPointerException) instead of a
     * success.
     */
    @JvmStatic
    fun getComponentAsync(realm: Realm, componentId: Long): Single<Component> = Single.fromCallable { getComponent(realm, componentId) }

    /**
     * @return copied [WebItem] from realm
     */
    @JvmStatic
    fun getWebItem(realm: Realm, componentId: Long): WebItem? = RealmInteractorImpl.copyObjectProperties(realm, getWebItemFromRealm(realm, componentId))

    @JvmStatic
    fun isSessionReminderEnabled(componentId: Long): Boolean = isSessionReminderEnabled(getComponent(componentId))

    @JvmStatic
    fun getComponentFromRealm(realm: Realm, componentId: Long): Component? = RealmInteractorImpl.getRealmObjectById(realm, Component::class.java, componentId)

    /**
     * Same as above: a missing component ends the Single with a NullPointerException error.
     */
    @JvmStatic
    fun getComponentFromRealmAsync(realm: Realm, componentId: Long): Single<Component> = Single.fromCallable { getComponentFromRealm(realm, componentId) }

    /**
     * Returns the Realm object from findFirst, or null when no WebItem has this componentId.
     */
    @JvmStatic
    fun getWebItemFromRealm(realm: Realm, componentId: Long): WebItem? = realm.where(WebItem::class.java)
            .equalTo("componentId", componentId)
            .findFirst()

    /**
     * @return [Track] including name and [Component] properties
     */
    @JvmStatic
    fun prepareTrack(component: Component): Track {
        // For example, a hidden component named with the attachments_title string becomes
        // attachments, and the same name on a visible component is kept.
        var name = component.name
        // type 11 components always use the generic locations title
        if (11 == component.typeId) {
            name = ResourceHelper.getString(R.string.locations_title)
        } else if (ResourceHelper.getString(R.string.attachments_title) == name && component.isHidden) {
            name = ResourceHelper.getString(R.string.attachments)
        }
        // The Track's id and its componentId both take the component id.
        val track = Track(component.id)
        track.componentId = component.id
        track.name = name
        return track
    }

    /**
     * @return linked map grouping component child objects by component id
     */
    @JvmStatic
    fun <T : ComponentChild?> separateItemListById(itemList: MutableList<T?>): LinkedHashMap<Long, MutableList<T?>> {
        // Sorts the caller's list in place, so the input order changes as a side effect.
        sortAccordingToComponent(itemList)

        val separateChildrenMap = LinkedHashMap<Long, MutableList<T?>>()
        for (child in itemList) {
            val componentId = child?.componentId
            // A null child or null componentId throws here. The LinkedHashMap keeps groups in
            // first-seen order, which is the sorted order.
            separateChildrenMap.computeIfAbsent(componentId!!) { ArrayList() }
                    .add(child)
        }
        return separateChildrenMap
    }

    /**
     * Orders component child list according to component order value
     */
    @JvmStatic
    fun <T : ComponentChild?> sortAccordingToComponent(componentChildList: MutableList<T?>) {
        // Children of existing components are ordered by orderValue. For example, order values 4
        // and 2 put the child with 2 first. Ties return 0 and keep their relative order, because
        // sortWith is stable.
        componentChildList.sortWith { o1: ComponentChild?, o2: ComponentChild? ->
            if (o1 !=  null && o2 !=  null) {
                    val component1 = o1.getComponent()
                    val component2 = o2.getComponent()
                    if (component1 != null && component2 != null) return@sortWith component1.orderValue
                    .compareTo(component2.orderValue)
                    // Children whose component is missing go after those whose component exists.
                    if (component1 != null) return@sortWith -1
                    if (component2 != null) return@sortWith 1
            }
            // Used when both components are missing. A null element throws here.
            o1!!.componentId.compareTo(o2!!.componentId)
        }
    }

    /**
     * Sorts componentList in place, then maps each component through prepareTrack. Components of
     * different types follow their index in sortedTypeList. A type missing from that list has
     * index -1 and sorts before every listed type. For example, with [6, 14], a type 3 component
     * comes first.
     */
    @JvmStatic
    fun sortAndGetTrackListForGlobalSearch(componentList: MutableList<Component>, sortedTypeList: List<Int?>): List<Track> {
        val attachmentTitle = ResourceHelper.getString(R.string.attachments_title)
        val componentRets = ArrayList<Track>()
        componentList.sortWith { firstComponent: Component?, secondComponent: Component? ->
            if (firstComponent != null && secondComponent != null) {
                val firstTypeId = firstComponent.typeId
                if (firstTypeId == secondComponent.typeId) {
                    // For these two types, visible components come before hidden ones, and then
                    // names other than attachments_title come before that title. Only after both
                    // checks does orderValue decide.
                    if (firstTypeId == 6 || firstTypeId == 14) {
                        if (firstComponent.isHidden && !secondComponent.isHidden) return@sortWith 1
                        if (!firstComponent.isHidden && secondComponent.isHidden) return@sortWith -1
                        if (attachmentTitle == firstComponent.name && attachmentTitle != secondComponent.name) return@sortWith 1
                        if (attachmentTitle != firstComponent.name && attachmentTitle == secondComponent.name) return@sortWith -1
                    }
                    return@sortWith firstComponent.orderValue.compareTo(secondComponent.orderValue)
                }
                return@sortWith sortedTypeList.indexOf(firstComponent.typeId) - sortedTypeList.indexOf(secondComponent.typeId)
            }
            // A null element compares equal to any other element.
            0
        }
        for (component in componentList) {
            componentRets.add(prepareTrack(component))
        }
        return componentRets
    }
}
