/*
 * Shows the sessions the current user has joined, reusing the base agenda list and supplying its
 * own presenter through Dagger. Live updates reach updateItem, which either patches an existing
 * row, inserts a new row and asks the presenter to regroup headers, or has the presenter reload
 * the whole list. Injection goes through an agenda subcomponent created lazily from the event
 * landing screen's subcomponent, and the empty state uses a my-agenda message.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter;
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class MyAgendaListFragment extends BaseAgendaListFragment<MyAgendaListView, MyAgendaListPresenter> implements MyAgendaListView {

    @Inject
    protected MyAgendaListPresenter presenter;

    @Override
    protected MyAgendaListView initBaseView() {
        return this;
    }

    @Override
    protected MyAgendaListPresenter initPresenter() {
        return presenter;
    }

    /**
     * Returns true when the list changed shape (full reload or insertion), and false for an
     * in-place update or when an exception was caught.
     */
    @Override
    public synchronized boolean updateItem(Session session, boolean isRemoved) {
        try {
            boolean joined = SessionHelper.isJoined(session);
            // A session the user is no longer joined to is handled like a removal, because the
            // presenter builds this list from joined sessions only.
            isRemoved = isRemoved || !joined;
            if (isRemoved) {
                presenter.executeListTask(); // refresh entire list
                return true;
            } else {
                if (super.updateItem(session, false)) { // update existing item
                    return false;
                } else { // add new item as an existing item cannot be found
                    ((AgendaAdapter) listadapter).insertItem(session, 0);
                    // After the new session is placed at position 0, the presenter regroups
                    // headers from the adapter's whole item list and refills the view.
                    presenter.prepareHeaderManipulation(((AgendaAdapter) listadapter).getWholeItemList());
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception, for example from the adapter cast, is logged and the call reports no
            // change.
            Logger.e(TAG, "updateItem: ", e);
        }

        return false;
    }

    private AgendaSubComponent getAgendaSubComponent() {
        // Created on first use and kept in the inherited field, so repeated injection reuses one
        // subcomponent.
        if (agendaSubComponent == null) {
            agendaSubComponent = EventLandingFragment.getEventLandingSubComponent().createAgendaSubComponent(new AgendaModule());
        }
        return agendaSubComponent;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Until this runs, presenter is null, so initPresenter would hand null to the base class
        // if called earlier.
        getAgendaSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayout = super.initMultiStateLayout();
        multiStateFrameLayout.setNoDataText(R.string.my_agenda_empty);
        return multiStateFrameLayout;
    }

    /**
     * Gives the base agenda builder the concrete fragment class through initClass.
     */
    public static class Builder extends BaseAgendaListFragment.Builder<Builder, MyAgendaListFragment> {

        @Override
        protected Class<MyAgendaListFragment> initClass() {
            return MyAgendaListFragment.class;
        }

    }
}
