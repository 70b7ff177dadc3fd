package com.zalviren.carbon.view.home.pages.events.calendar.now

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListView
import com.drarerex.frame.model.Day

interface HappeningNowFragmentView : BaseAgendaListView {

    /**
     * Compared against "MY_AGENDA" to show only joined sessions. Null or any other value shows all
     * sessions.
     */
    override fun getAgendaState(): String?

    override fun getSelectedDay(): Day?

    /* sets the visibility of the happening now section */
    fun setHappeningNowVisibility(isVisible: Boolean)
}
