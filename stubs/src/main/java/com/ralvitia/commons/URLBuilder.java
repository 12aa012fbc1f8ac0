package com.ralvitia.commons;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's commons URLBuilder, which no registry serves: only the members that
 * the REST client calls. Adds URL-encoded query parameters to a URI, keeping its query and fragment.
 */
public class URLBuilder {
    private final URI uri;
    private final StringBuilder query;

    public URLBuilder(URI uri) {
        this.uri = uri;
        this.query = new StringBuilder(uri.getRawQuery() == null ? "" : uri.getRawQuery());
    }

    public URLBuilder param(String name, Object value) {
        if( query.length() > 0 ) {
            query.append('&');
        }
        query.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }

    public URI toUri() {
        String base = uri.toString().split("#")[0].split("\\?")[0];
        String fragment = uri.getRawFragment() == null ? "" : "#" + uri.getRawFragment();
        return URI.create(base + (query.length() > 0 ? "?" + query : "") + fragment);
    }
}
