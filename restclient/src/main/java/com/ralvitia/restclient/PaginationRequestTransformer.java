/*
 * Rewrites a request so that it asks for its configured page of results.
 */
package com.ralvitia.restclient;

public interface PaginationRequestTransformer {
    RESTRequest transform(RESTRequest request);
}
