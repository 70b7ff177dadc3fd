/*
 * Fetches an event's announcement nodes with a GraphQL query through the Apollo client. The
 * response becomes a list or an error, delivered on the Android main thread.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.AnnouncementListQuery;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.rx3.Rx3Apollo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Announcements through the backend's GraphQL endpoint.
 */
public class AnnouncementGraphQlService {

    private final ApolloClient apolloClient;

    public AnnouncementGraphQlService(ApolloClient apolloClient) {
        this.apolloClient = apolloClient;
    }

    public Single<List<AnnouncementListQuery.Node>> getAnnouncementList(long eventId) {
        // The query takes an int, so eventId is cast down, and ids above Integer.MAX_VALUE do not
        // keep their value. The map step runs before observeOn, so only the result is moved to the
        // main thread.
        return Rx3Apollo.from(apolloClient.query(new AnnouncementListQuery((int) eventId)))
                .singleOrError()
                .map(this::getNodeList)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<AnnouncementListQuery.Node> getNodeList(Response<AnnouncementListQuery.Data> response) {
        if (response.hasErrors()) {
            // Any GraphQL error fails the Single with the first error's message, and the remaining
            // errors are dropped.
            throw new IllegalStateException(response.getErrors().get(0).getMessage());
        }
        return response.getData().getAnnouncements().getNodes();
    }
}
