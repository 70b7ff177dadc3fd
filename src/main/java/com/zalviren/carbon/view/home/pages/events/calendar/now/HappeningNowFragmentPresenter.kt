/*
 * Presenter for the happening-now page; it adds nothing to the shared agenda list presenter
 * contract.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenter

interface HappeningNowFragmentPresenter : BaseAgendaListPresenter<HappeningNowFragmentView>
