/*
 * Holds one response's status, headers and body bytes, and answers three questions about them:
 * whether there is a body, whether it is JSON, and when a retry is allowed. The body is never
 * consumed, so a converter and an error validator can each read it from the start.
 */
package com.ralvitia.restclient;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** An HTTP response to a RESTRequest; the body is kept as bytes, so it can be read again. */
public class RESTResponse {
    private final RESTRequest request;
    private final int statusCode;
    private final String statusReasons;
    /**
     * Keys are case-insensitive, so a header given as content-type is found by the Content-Type
     * lookups below.
     */
    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final byte[] body;

    public RESTResponse(RESTRequest request, int statusCode, String statusReasons, Map<String, String> headers, byte[] body) {
        this.request = request;
        this.statusCode = statusCode;
        this.statusReasons = statusReasons;
        this.headers.putAll(headers);
        this.body = body;
    }

    public RESTRequest getRequest() {
        return request;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusReasons() {
        return statusReasons;
    }

    public boolean hasContent() {
        return body != null && body.length > 0;
    }

    /**
     * Each call wraps the same bytes in a new stream. A null body fails here, so check hasContent
     * first.
     */
    public InputStream getContentStream() throws RESTException {
        return new ByteArrayInputStream(body);
    }

    public boolean isJson() {
        // Parameters after ; are dropped and case is ignored, so application/problem+json;
        // charset=utf-8 counts as JSON. A missing header gives an empty type, which does not.
        String mediaType = headers.getOrDefault("Content-Type", "").split(";")[0].trim().toLowerCase(Locale.ROOT);
        return mediaType.equals("application/json") || mediaType.equals("application/problem+json");
    }

    /** Retry-After, in seconds from now or as an HTTP date; null when there is none or it cannot be read. */
    public LocalDateTime getRetryAfter() {
        String retryAfter = headers.get("Retry-After");
        if( retryAfter == null ) {
            return null;
        }
        retryAfter = retryAfter.trim();
        try {
            // A value of 120 gives now plus 120 seconds. An empty or negative value falls through
            // to the date parse, fails there and returns null.
            if( retryAfter.matches("\\d+") ) {
                return LocalDateTime.now().plusSeconds(Long.parseLong(retryAfter));
            }
            return ZonedDateTime.parse(retryAfter, DateTimeFormatter.RFC_1123_DATE_TIME)
                    .withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
