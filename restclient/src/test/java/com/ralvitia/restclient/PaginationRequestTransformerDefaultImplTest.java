/*
 * Shows that the default transformer edits the request in place, appending offset and limit after
 * any existing query, or custom parameter names when they are given.
 */
package com.ralvitia.restclient;

import org.junit.jupiter.api.Test;

import java.net.URI;

import static org.junit.jupiter.api.Assertions.*;

class PaginationRequestTransformerDefaultImplTest {
    @Test
    void addsOffsetAndLimitAfterTheExistingQueryUnderTheGivenNames() {
        RESTRequest request = new RESTRequest(URI.create("http://localhost/items?q=a%20b"), null);
        request.setPageOffset(20);
        request.setPageSize(10);
        assertSame(request, new PaginationRequestTransformerDefaultImpl().transform(request));
        assertEquals(URI.create("http://localhost/items?q=a%20b&offset=20&limit=10"), request.getURI());
        // A second transform appends again rather than replacing, so the earlier pair stays in the
        // query.
        new PaginationRequestTransformerDefaultImpl("start", "count").transform(request);
        assertEquals(URI.create("http://localhost/items?q=a%20b&offset=20&limit=10&start=20&count=10"), request.getURI());
    }
}
