/*
 * Defines what the lobby agenda presenter adds for its LobbyAgendaView on top of the shared
 * child-list paging contract: opening a session's replay or live data, changing a session's join
 * status and opening the agenda component. The overridden members repeat the base paging and
 * lifecycle calls with Session and the agenda view fixed as types.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter
import com.drarerex.frame.view.base.BaseView
import io.reactivex.rxjava3.disposables.CompositeDisposable

interface LobbyAgendaPresenter : BaseLobbyChildListPresenter<Session, LobbyAgendaView> {
    fun openReplayData(eventId: Long, session: Session)

    fun openLiveData(eventId: Long, session: Session)

    /**
     * reminderOption is nullable, so implementations must accept it being missing.
     */
    fun updateJoinStatus(eventId: Long, session: Session, reminderOption: ReminderOption?)

    /**
     * eventId is nullable here, unlike in the session open calls above.
     */
    fun openAgendaComponent(eventId: Long?)

    override fun getPageCount(): Int

    override fun isMoreDataFinished(): Boolean

    override fun initItemList()

    override fun attachView(
        view: LobbyAgendaView,
        disposables: CompositeDisposable
    )

    override fun detachView(retainInstance: Boolean)

    override fun executePaginatedList()

    override fun loadMore()

    override fun refresh()

    override fun activityBackPressDelayed()
}
