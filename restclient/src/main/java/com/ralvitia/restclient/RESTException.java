package com.ralvitia.restclient;

import java.io.IOException;
import java.time.LocalDateTime;

/** A failed REST call; one made from a response keeps it, its retry time and whether to retry. */
public class RESTException extends IOException {
    private final RESTResponse response;
    private final LocalDateTime retryAfter;
    private final boolean retryable;

    public RESTException(String message, Throwable cause) {
        this(message, null, null, false);
        initCause(cause);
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
