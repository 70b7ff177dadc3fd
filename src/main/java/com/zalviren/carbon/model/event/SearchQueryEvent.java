/*
 * An immutable event that carries one search query string exactly as given.
 */
package com.zalviren.carbon.model.event;

public class SearchQueryEvent {

    private final String query;

    public SearchQueryEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
