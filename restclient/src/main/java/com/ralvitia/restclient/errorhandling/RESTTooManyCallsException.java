/*
 * Rate-limit exception carrying the response's error message, plus the retry time and retry flag
 * that the caller decides.
 */
package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;

import java.time.LocalDateTime;

public class RESTTooManyCallsException extends RESTException {
    public RESTTooManyCallsException(RESTResponse response, LocalDateTime retryAfter, boolean retryable) {
        super(RESTResponseValidatorDefaultImpl.findErrorMessage(response), response, retryAfter, retryable);
    }
}
