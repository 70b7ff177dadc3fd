/*
 * Lists the attendees given through the base Builder, using a PeopleAdapter. The adapter receives
 * the base class's timezone, attendee list and row and add-button listeners. Injection comes from
 * the base class's agenda detail subcomponent. The base attendee-list fragment handles loading,
 * clicks and connecting.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.adapter.PeopleAdapter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;

import javax.inject.Inject;

/**
 * The people of a session (the list the Builder hands over); a row opens the user dialog, the add
 * button connects to that user.
 */
public class PeopleFragment extends BaseAttendeeListFragment<Attendee, PeopleAdapter, BaseAttendeeListView<Attendee>,
        BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>> {

    /**
     * Non-private so the generated injector can set it. The base class receives it through
     * initPresenter.
     */
    @Inject
    protected BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> presenter;

    @Override
    protected BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> initPresenter() {
        return presenter;
    }

    @Override
    protected BaseAttendeeListView<Attendee> initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getAgendaDetailSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_people;
    }

    @Override
    protected PeopleAdapter initRecyclerAdapter() {
        // All four arguments are base-class fields, so they must be set before the adapter is
        // created.
        return new PeopleAdapter(timezone, attendeeList, itemClickListener, addClickListener);
    }

    public static class Builder extends BaseAttendeeListFragment.Builder<Attendee, Builder, PeopleFragment> {

        @Override
        protected Class<PeopleFragment> initClass() {
            return PeopleFragment.class;
        }

        @Override
        public PeopleFragment build() {
            // Both flags are set before the base build, as in the other child fragments built for
            // the session screen.
            isAnimationActive(false);
            isInsider(true);
            return super.build();
        }
    }
}
