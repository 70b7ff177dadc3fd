/*
 * Declares session operations that each return a single result. One loads a page of a session's
 * attendee list, either the first page from ids or a later page from a given url. The other
 * changes whether the user joins a session, with an optional reminder choice.
 */
package com.zalviren.carbon.provider.network.interactor.session;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface SessionInteractor {

    Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean isFirstPage, @Nullable String url, long eventId,
                                                                 long componentId, long sessionId);

    Single<Session> updateJoinStatusJsonApi(long eventId, long componentId, long sessionId, boolean isJoined,
                                            @Nullable Integer reminderOption);
}
