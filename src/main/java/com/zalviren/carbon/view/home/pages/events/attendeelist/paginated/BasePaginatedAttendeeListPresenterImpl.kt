/*
 * Loads an attendee list for a component, then either starts page-based fetching or leaves the
 * screen. After the base load runs, a present component leads to executePaginatedList. A null one
 * logs the error, shows the empty state and a toast with the error message, and then navigates
 * back.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.paginated

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl
import com.drarerex.frame.provider.helper.Logger

open class BasePaginatedAttendeeListPresenterImpl<
        AttendeeType : AttendeeItem,
        AttendeeListViewType : BasePaginatedAttendeeListView<AttendeeType>>
constructor(eventInteractor: EventInteractor, attendeeInteractor: AttendeeInteractor, connectionInteractor: ConnectionInteractor)
    : BaseAttendeeListPresenterImpl<AttendeeType, AttendeeListViewType>
    (eventInteractor, attendeeInteractor, connectionInteractor), BasePaginatedAttendeeListPresenter<AttendeeType, AttendeeListViewType> {

    override fun executeAttendeeList(componentId: Long) {
        super.executeAttendeeList(componentId)

        // component is read only after the base call returns, so this check sees whatever that
        // call left in it.
        component?.let {
            executePaginatedList()
        } ?: run {
            // The exception is created only for logging and for its message; it is never thrown.
            val exception = NullPointerException("Component is null with this id: $componentId")
            Logger.e(TAG, "executeAttendeeList: ", exception)

            view.onNoDataState()

            view.showToast(exception.message)

            view.onBackPressed()
        }
    }
}
