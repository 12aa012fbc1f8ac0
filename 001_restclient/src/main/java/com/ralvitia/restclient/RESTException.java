package com.ralvitia.restclient;

import java.io.IOException;
import java.time.LocalDateTime;

/**
 * A failed REST call. When it comes from a response, it keeps that response, the time after which
 * the call may be retried (null when none was given) and whether it may be retried.
 */
public class RESTException extends IOException {
    private final RESTResponse response;
    private final LocalDateTime retryAfter;
    private final boolean retryable;

    public RESTException(String message, Throwable cause) {
        super(message, cause);
        this.response = null;
        this.retryAfter = null;
        this.retryable = false;
    }

    protected RESTException(String message, RESTResponse response, LocalDateTime retryAfter, boolean retryable) {
        super(message);
        this.response = response;
        this.retryAfter = retryAfter;
        this.retryable = retryable;
    }

    public RESTResponse getResponse() {
        return response;
    }

    public LocalDateTime getRetryAfter() {
        return retryAfter;
    }

    public boolean isRetryable() {
        return retryable;
    }
}
