/*
 * Holds an agenda time header's views: the zoned start time and a container with the viewer's
 * local time, which the session adapter shows or hides. Reading these lateinit fields before
 * ButterKnife binds them throws.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder

open class LobbyAgendaSessionHeaderViewHolder(itemView: View
) : BaseLobbyChildListViewHolder<Session>(itemView) {
    @BindView(R.id.linear_your_time)
    lateinit var holderYourTime: View

    @BindView(R.id.text_start_time)
    lateinit var textStartTime: TextView

    @BindView(R.id.text_your_time)
    lateinit var textYourTime: TextView
}
