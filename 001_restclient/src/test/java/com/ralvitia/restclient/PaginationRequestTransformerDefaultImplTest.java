package com.ralvitia.restclient;

import org.junit.jupiter.api.Test;

import java.net.URI;

import static org.junit.jupiter.api.Assertions.*;

class PaginationRequestTransformerDefaultImplTest {
    private static RESTRequest request(String uri, int offset, int size) {
        RESTRequest request = new RESTRequest(URI.create(uri), null);
        request.setPageOffset(offset);
        request.setPageSize(size);
        return request;
    }

    @Test
    void addsOffsetAndLimitAfterTheExistingQuery() {
        RESTRequest request = request("http://localhost/items?q=a%20b", 20, 10);
        assertSame(request, new PaginationRequestTransformerDefaultImpl().transform(request));
        assertEquals(URI.create("http://localhost/items?q=a%20b&offset=20&limit=10"), request.getURI());
    }

    @Test
    void usesCustomParameterNames() {
        RESTRequest request = new PaginationRequestTransformerDefaultImpl("start", "count")
                .transform(request("http://localhost/items", 0, 5));
        assertEquals(URI.create("http://localhost/items?start=0&count=5"), request.getURI());
    }
}
