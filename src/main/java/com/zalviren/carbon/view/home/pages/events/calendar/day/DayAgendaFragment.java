/*
 * Shows a horizontal strip of calendar days with a child AgendaListFragment below it that lists
 * the chosen day's sessions. A tapped day goes to the presenter, which posts it as an event; when
 * the presenter receives that event it calls setCurrentDay, which marks the day in the strip and
 * passes it to the child list. The parent fills the strip through initCalendar and creates the
 * list by subscribing to setupViewPager. The Builder supplies the sub component, timezone,
 * component id, agenda state and an optional subject that onViewCreated completes. Track filter
 * flags and the track list are kept here and pushed into the child list whenever they are set.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.model.entity.CalendarItem;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.calendar.CalendarAdapter;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.BaseFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.subjects.CompletableSubject;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Day calendar page of the agenda: a strip of days on top and the selected day's sessions below.
 */
public class DayAgendaFragment extends BaseFragment<DayAgendaFragmentView, DayAgendaFragmentPresenter> implements DayAgendaFragmentView {

    /**
     * The day strip, assigned by DayAgendaFragment_ViewBinding from the inflated layout.
     */
    @BindView(R.id.recycler_day_calendar)
    RecyclerView recyclerDayCalendar;

    /**
     * initPresenter returns this field, so it is null unless initDagger has already run.
     */
    @Inject
    DayAgendaFragmentPresenter presenterDayAgenda;

    /**
     * Must come from the Builder: initDagger injects through it, and setupViewPager passes it on
     * to the child list.
     */
    private AgendaSubComponent agendaSubComponent;
    /**
     * Optional subject from the Builder, completed in onViewCreated so whoever holds it can wait
     * until the view exists before calling in.
     */
    private CompletableSubject completableSubject;
    /**
     * Passed to the strip adapter and the child list; the Builder copies its own value over this
     * one.
     */
    private String timezone = "";
    /**
     * Component id for the child list; stays -1 unless the Builder sets another.
     */
    private long componentId = -1;
    /**
     * Agenda mode handed to the child list; the Builder's default is the same text.
     */
    private String agendaState = "AGENDA";

    /**
     * Created in postCreateView; setCurrentDay, scrollToDay and updateItemSelectionActivation read
     * its item list, so they need the view to have been created.
     */
    private CalendarAdapter calendarAdapter;
    /**
     * Null until a subscription to setupViewPager runs, which is why every method that forwards to
     * it checks for null first.
     */
    private AgendaListFragment agendaListFragment;
    /**
     * Day most recently chosen, written by setupCalendar, setCurrentDay and setupViewPager.
     */
    private Day currentDay;

    private boolean trackAvailable;
    /**
     * These two filter flags are copied into the child list when it is built and forwarded by
     * their setters afterwards.
     */
    private boolean noTrackActive;
    private boolean selectAllActive = true;
    /**
     * Tracks chosen in the filter; setupViewPager replaces it only when it is given a non-null
     * list.
     */
    private ArrayList<Track> trackList = new ArrayList<>();
    /**
     * Set by setupViewPager; setActiveTrackList calls it with the select-all flag and the new
     * track list.
     */
    private Function2<Boolean, ArrayList<Track>, Unit> updateFilterImageMethod;

    @Override
    protected DayAgendaFragmentView initBaseView() {
        return this;
    }

    @Override
    protected DayAgendaFragmentPresenter initPresenter() {
        return presenterDayAgenda;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        agendaSubComponent.inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_agenda_day;
    }

    @Override
    protected View postCreateView(View contentView) {
        // Seven cells span the screen width; on a 1080 px wide display each cell is 1080 / 7 = 154
        // px, with integer division dropping the remainder.
        int cellWidth = getResources().getDisplayMetrics().widthPixels / 7;
        int padding = getResources().getDimensionPixelSize(R.dimen.agenda_day_cell_padding);
        // A tap does not change the selection here: the presenter posts the day as an event, and
        // the selection comes back through setCurrentDay.
        calendarAdapter = new CalendarAdapter(timezone, cellWidth, padding, new BaseRecyclerAdapter.ItemClickListener<CalendarItem>() {
            @Override
            public void onItemClicked(CalendarItem calendarItem) {
                Logger.d(TAG, "onItemClicked() called with: calendarItem = [" + calendarItem + "]");
                presenterDayAgenda.changeCurrentDay(calendarItem.getDay());
            }
        });
        // Horizontal and not reversed, so the first item is at the left.
        recyclerDayCalendar.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerDayCalendar.setAdapter(calendarAdapter);
        return super.postCreateView(contentView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subject is optional, so a fragment built without one skips this step.
        if (completableSubject != null) {
            completableSubject.onComplete();
        }
    }

    @Override
    public String getTimezone() {
        return timezone;
    }

    /**
     * Goes through the presenter, which calls setupCalendar back on this view.
     */
    public void initCalendar(ArrayList<CalendarItem> calendarItemList, int selectedIndex) {
        presenterDayAgenda.initCalendar(calendarItemList, selectedIndex);
    }

    @Override
    public void setupCalendar(ArrayList<CalendarItem> calendarItemList, int selectedIndex) {
        // The list is changed in place before the adapter gets it: exactly the item at
        // selectedIndex is marked selected. For example, index 2 of five items leaves items 0, 1,
        // 3 and 4 unselected. An index outside the list marks none.
        for (int i = 0; i < calendarItemList.size(); i++) {
            calendarItemList.get(i).setSelected(i == selectedIndex);
        }
        calendarAdapter.swapItems(calendarItemList);
        // An index outside the list, such as -1 or any index into an empty list, leaves currentDay
        // and the scroll position as they were.
        if (selectedIndex >= 0 && selectedIndex < calendarItemList.size()) {
            currentDay = calendarItemList.get(selectedIndex).getDay();
            recyclerDayCalendar.scrollToPosition(selectedIndex);
        }
    }

    /**
     * Marks the day in the strip and loads its sessions.
     */
    @Override
    public synchronized void setCurrentDay(Day inputDay) {
        // If the day is not in the strip, every item loses its selection and currentDay still
        // becomes that day.
        currentDay = inputDay;
        ArrayList<CalendarItem> itemList = calendarAdapter.getItemList();
        for (int i = 0; i < itemList.size(); i++) {
            CalendarItem calendarItem = itemList.get(i);
            boolean isSelected = calendarItem.getDay().equals(inputDay);
            // Only items whose flag flips are redrawn; moving the selection from position 3 to
            // position 5 notifies just those two positions.
            if (calendarItem.isSelected() != isSelected) {
                calendarItem.setSelected(isSelected);
                calendarAdapter.postNotifyItemChanged(i);
            }
        }
        // Before setupViewPager has run there is no list to update; the strip still changes.
        if (agendaListFragment != null) {
            agendaListFragment.changeSelectedDay(inputDay);
        }
    }

    /**
     * Scrolls to the first item whose day equals the given one and leaves the selection as it is;
     * with no match nothing happens.
     */
    public synchronized void scrollToDay(Day day) {
        ArrayList<CalendarItem> itemList = calendarAdapter.getItemList();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getDay().equals(day)) {
                recyclerDayCalendar.scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * Items are matched by day, not by identity: every strip item with the same day takes the
     * given item's active flag and is redrawn.
     */
    public synchronized void updateItemSelectionActivation(CalendarItem inputCalendarItem) {
        ArrayList<CalendarItem> itemList = calendarAdapter.getItemList();
        for (int i = 0; i < itemList.size(); i++) {
            CalendarItem calendarItem = itemList.get(i);
            if (calendarItem.getDay().equals(inputCalendarItem.getDay())) {
                calendarItem.setSelectionActive(inputCalendarItem.isSelectionActive());
                calendarAdapter.postNotifyItemChanged(i);
            }
        }
    }

    /**
     * Puts the session list of the given day below the strip.
     */
    public Completable setupViewPager(long eventId, boolean isSessionReminderEnabled, Day inputDay, ArrayList<Track> inputTrackList,
                                      Function2<Boolean, ArrayList<Track>, Unit> updateFilterImageMethod) {
        // Nothing runs until the caller subscribes, and subscribeOn runs the action on the main
        // thread. Each subscription builds a new child list and installs it.
        return Completable.fromAction(() -> {
            this.updateFilterImageMethod = updateFilterImageMethod;
            // A null list keeps the tracks stored earlier, so a filter chosen before a rebuild is
            // kept.
            if (inputTrackList != null) {
                trackList = inputTrackList;
            }
            currentDay = inputDay;
            // The child receives the current filter flags and tracks, so values set through the
            // setters before this point are kept.
            agendaListFragment = new AgendaListFragment.Builder()
                    .agendaState(agendaState)
                    .agendaSubComponent(agendaSubComponent)
                    .eventId(eventId)
                    .componentId(componentId)
                    .timezone(timezone)
                    .isSessionReminderEnabled(isSessionReminderEnabled)
                    .selectedDay(inputDay)
                    .trackAvailable(trackAvailable)
                    .noTrackActive(noTrackActive)
                    .selectAllActive(selectAllActive)
                    .trackList(trackList)
                    .parentBaseContainerId(R.id.frame_agenda_toolbar_outer)
                    .build();
            // The new list takes the place of any earlier one in frame_day_agenda_list.
            replaceFragment(R.id.frame_day_agenda_list, agendaListFragment);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public boolean isTrackAvailable() {
        return trackAvailable;
    }

    public boolean isNoTrackActive() {
        return noTrackActive;
    }

    /**
     * The value is stored as well as forwarded, so a list built later by setupViewPager also
     * receives it.
     */
    public void setNoTrackActive(boolean noTrackActive) {
        this.noTrackActive = noTrackActive;
        if (agendaListFragment != null) {
            agendaListFragment.setNoTrackActive(noTrackActive);
        }
    }

    public boolean isSelectAllActive() {
        return selectAllActive;
    }

    /**
     * Stored and forwarded in the same way as setNoTrackActive.
     */
    public void setSelectAllActive(boolean selectAllActive) {
        this.selectAllActive = selectAllActive;
        if (agendaListFragment != null) {
            agendaListFragment.setSelectAllActive(selectAllActive);
        }
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it reach what a later
     * setupViewPager hands to the child.
     */
    public ArrayList<Track> getTrackList() {
        return trackList;
    }

    /**
     * The filter image shows whether some tracks are left out.
     */
    public void setActiveTrackList(ArrayList<Track> trackList) {
        // The given list becomes the stored one. It then goes to the child and to the callback,
        // together with the current select-all flag.
        this.trackList = trackList;
        if (agendaListFragment != null) {
            agendaListFragment.setTrackList(trackList);
        }
        if (updateFilterImageMethod != null) {
            updateFilterImageMethod.invoke(selectAllActive, trackList);
        }
    }

    /**
     * Returns the child's sessions, or an empty list while no child list exists.
     */
    public ArrayList<Session> getWholeItemList() {
        if (agendaListFragment != null) {
            return agendaListFragment.getWholeItemList();
        }
        return new ArrayList<>();
    }

    /**
     * Lets the base builder create the fragment, then copies its own values into it.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, DayAgendaFragment> {

        /**
         * These defaults match the fragment's own, so a value that is never set leaves the
         * fragment's default in place.
         */
        private AgendaSubComponent agendaSubComponent;
        private CompletableSubject completableSubject;
        private String timezone = "";
        private long componentId = -1;
        private String agendaState = "AGENDA";

        @Override
        protected Class<DayAgendaFragment> initClass() {
            return DayAgendaFragment.class;
        }

        @Override
        public DayAgendaFragment build() {
            // These are set before super.build() so that the base builder applies them to the
            // fragment it creates.
            isAnimationActive(false);
            isInsider(true);
            DayAgendaFragment fragment = super.build();
            fragment.agendaSubComponent = agendaSubComponent;
            fragment.completableSubject = completableSubject;
            fragment.timezone = timezone;
            fragment.componentId = componentId;
            fragment.agendaState = agendaState;
            return fragment;
        }

        public Builder agendaSubComponent(AgendaSubComponent agendaSubComponent) {
            this.agendaSubComponent = agendaSubComponent;
            return this;
        }

        public Builder completableSubject(CompletableSubject completableSubject) {
            this.completableSubject = completableSubject;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder agendaState(String agendaState) {
            this.agendaState = agendaState;
            return this;
        }
    }
}
