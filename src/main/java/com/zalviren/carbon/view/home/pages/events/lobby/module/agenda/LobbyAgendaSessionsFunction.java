/*
 * Adapts LobbyAgendaPresenterImpl.mapSessionsToSummary into an RxJava Function. The presenter,
 * Realm, day start, track index, time range and Day are captured when the object is built, so only
 * the session list is needed when apply runs.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda;

import com.drarerex.frame.model.Day;

import io.reactivex.rxjava3.functions.Function;
import io.realm.Realm;

import java.util.ArrayList;

// Hands the loaded session list, together with the captured day state, to the presenter.
public final class LobbyAgendaSessionsFunction implements Function {
  /**
   * All state is public final and fixed at construction, so one instance passes the same day,
   * track and time range for every list it maps.
   */
  public final LobbyAgendaPresenterImpl presenter;
  public final Realm realm;
  public final long dayStartMillis;
  public final int trackIndex;
  public final long startMillis;
  public final long endMillis;
  public final Day day;

  public LobbyAgendaSessionsFunction(LobbyAgendaPresenterImpl presenter, Realm realm, long dayStartMillis,
      int trackIndex, long startMillis, long endMillis, Day day) {
    this.presenter = presenter;
    this.realm = realm;
    this.dayStartMillis = dayStartMillis;
    this.trackIndex = trackIndex;
    this.startMillis = startMillis;
    this.endMillis = endMillis;
    this.day = day;
  }

  @Override
  public final Object apply(Object sessions) {
    // The raw cast throws ClassCastException if upstream emits anything other than an ArrayList; a
    // null value passes the cast and reaches the static method.
    return LobbyAgendaPresenterImpl.mapSessionsToSummary(presenter, realm, dayStartMillis, trackIndex, startMillis, endMillis, day, (ArrayList) sessions);
  }
}
