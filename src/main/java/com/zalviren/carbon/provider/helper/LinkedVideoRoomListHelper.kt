package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.VideoRoom

object LinkedVideoRoomListHelper {
    /**
     * Rooms whose components are both in the map sort by orderValue, and go before rooms whose
     * component is missing. Those sort by componentId.
     */
    private fun getComparator(componentHashMap: HashMap<Long, Component>): Comparator<VideoRoom> {
        return Comparator { o1, o2 ->
            val component1 = componentHashMap[o1.componentId]
            val component2 = componentHashMap[o2.componentId]
            if (component1 != null && component2 != null) {
                return@Comparator component1.orderValue.compareTo(component2.orderValue)
            }
            // Rooms whose component is missing go after those whose component exists.
            if (component1 != null) return@Comparator -1
            if (component2 != null) return@Comparator 1
            o1.componentId.compareTo(o2.componentId)
        }
    }

    @JvmStatic
    fun separateVideoRoomListByComponent(
        componentHashMap: HashMap<Long, Component>,
        resultList: ArrayList<VideoRoom>
    ): LinkedHashMap<Long, List<VideoRoom>> {
        // Sorts the caller's list in place.
        resultList.sortWith(getComparator(componentHashMap))
        // LinkedHashMap keeps components in the order first met in the sorted list. Within each
        // group, rooms keep their sorted order.
        val resultMap = LinkedHashMap<Long, List<VideoRoom>>()
        resultList.forEach { videoRoom ->
            val componentId = videoRoom.componentId
            val videoRoomList = resultMap[componentId]?.toMutableList() ?: mutableListOf()
            videoRoomList.add(videoRoom)
            resultMap[componentId] = videoRoomList
        }
        return resultMap
    }
}
