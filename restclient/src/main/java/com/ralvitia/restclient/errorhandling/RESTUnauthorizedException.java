/*
 * Unauthorized-call exception carrying the response's error message; it has no retry time and is
 * never retryable.
 */
package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;

public class RESTUnauthorizedException extends RESTException {
    public RESTUnauthorizedException(RESTResponse response) {
        super(RESTResponseValidatorDefaultImpl.findErrorMessage(response), response, null, false);
    }
}
