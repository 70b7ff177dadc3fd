/*
 * Runs the three agenda calendar presenters in a chain on one calls list and one answers array.
 * The state presenter builds the calendar days for component 2; its initCalendar arguments are
 * then passed unchanged to the month and year presenters. Each presenter is detached as soon as
 * its work is done. Because all three share calls, each last lookup returns the newest matching
 * call. That means the year presenter's setupCalendar replaces the month presenter's as the one
 * read.
 */
package com.zalviren.carbon.view.home.pages.events.calendar;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.CalendarItem;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragmentView;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentView;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragmentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The agenda calendar: the state presenter builds the days of the component's sessions, and the month
 * and year pages open on the chosen session day, marked, within the sessions' months / years.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarPresentersTest {

    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        await(fixture.eventInteractor.loadEventCompletely(1L));
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void calendarOpensOnTheSessionDay() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        // The answers are name/value pairs the recorded view returns: component 2, the timezone,
        // agenda state ALL, and an already completed Completable for initCalendar, which returns
        // that type.
        Object[] answers = {"getComponentId", 2L, "getTimezone", "Europe/Amsterdam", "getAgendaState", "ALL",
                "initCalendar", Completable.complete()};
        AgendaStateFragmentPresenterImpl statePresenter = new AgendaStateFragmentPresenterImpl(fixture.eventInteractor);
        statePresenter.attachView(recordingView(AgendaStateFragmentView.class, calls, answers), new CompositeDisposable());
        // The arguments repeat the values the view answers with, so both sources agree.
        statePresenter.executeAgendaState("ALL", 2L, "Europe/Amsterdam");
        idleUntil(() -> names(calls).contains("initCalendar"));
        statePresenter.detachView(false);
        // The first argument holds the days and the second the index of the preselected day.
        Call init = last(calls, "initCalendar");
        ArrayList<CalendarItem> days = (ArrayList<CalendarItem>) init.args[0];
        int selectedIndex = (int) init.args[1];
        // One day with index 0 means all of the component's sessions fall on a single day, and
        // that day is preselected.
        assertEquals(1, days.size());
        assertEquals(0, selectedIndex);

        LocalDate sessionDay = LocalDate.of(2030, 6, 2);
        MonthAgendaFragmentPresenterImpl monthPresenter = new MonthAgendaFragmentPresenterImpl();
        monthPresenter.attachView(recordingView(MonthAgendaFragmentView.class, calls, answers), new CompositeDisposable());
        // The state presenter's output is passed in unchanged, so this also checks that the two
        // presenters agree on format.
        monthPresenter.initCalendar(days, selectedIndex);
        monthPresenter.detachView(false);
        // The arguments are compared by position: the session day, June 2030 twice, July 2030,
        // then a one-element set holding the marked session day. HashSet equality ignores order.
        assertArrayEquals(new Object[]{sessionDay, YearMonth.of(2030, 6), YearMonth.of(2030, 6), YearMonth.of(2030, 7),
                new HashSet<>(Collections.singleton(sessionDay))}, last(calls, "setupCalendar").args);

        YearAgendaFragmentPresenterImpl yearPresenter = new YearAgendaFragmentPresenterImpl();
        yearPresenter.attachView(recordingView(YearAgendaFragmentView.class, calls, answers), new CompositeDisposable());
        yearPresenter.initCalendar(days, selectedIndex);
        yearPresenter.detachView(false);
        Object[] year = last(calls, "setupCalendar").args;
        assertEquals(sessionDay, year[0]);
        assertEquals(new HashSet<>(Collections.singleton(sessionDay)), year[2]);
        // Only the two ends are checked: the months run from January to December 2030, the whole
        // year of the session.
        List<YearMonth> months = (List<YearMonth>) year[3];
        assertEquals(YearMonth.of(2030, 1), months.get(0));
        assertEquals(YearMonth.of(2030, 12), months.get(months.size() - 1));
    }
}
