/*
 * Rewrites a paged request's URI so that the page offset and page size travel as query parameters,
 * named offset and limit unless other names are passed in.
 */
package com.ralvitia.restclient;

import com.ralvitia.commons.URLBuilder;

public class PaginationRequestTransformerDefaultImpl implements PaginationRequestTransformer {
    public static final String OFFSET = "offset";
    public static final String LIMIT = "limit";
    private final String offsetQueryParameterName;
    private final String pageSizeQueryParameterName;

    public PaginationRequestTransformerDefaultImpl() {
        this(OFFSET, LIMIT);
    }

    public PaginationRequestTransformerDefaultImpl(String offsetQueryParameterName, String pageSizeQueryParameterName) {
        this.offsetQueryParameterName = offsetQueryParameterName;
        this.pageSizeQueryParameterName = pageSizeQueryParameterName;
    }

    @Override
    public RESTRequest transform(RESTRequest request) {
        // The request is modified in place and the same instance is returned; the page values are
        // added to whatever URI the request already has.
        request.setURI(new URLBuilder(request.getURI())
                .param(offsetQueryParameterName, request.getPageOffset())
                .param(pageSizeQueryParameterName, request.getPageSize())
                .toUri());
        return request;
    }
}
