/*
 * View contract for the polling list, adding access to the polls it currently holds.
 */
package com.zalviren.carbon.view.event.polling

import com.zalviren.carbon.model.entity.Poll
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface PollingListFragmentView : BaseListFragmentView<Poll> {

    fun getItemList(): ArrayList<Poll>
}
