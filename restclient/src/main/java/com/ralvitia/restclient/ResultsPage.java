package com.ralvitia.restclient;

import java.util.List;

/**
 * The values of one page of results.
 */
public class ResultsPage<X> {
    private final List<X> values;

    public ResultsPage(List<X> values) {
        this.values = values;
    }

    public List<X> getValues() {
        return values;
    }
}
