package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;

/**
 * Turns a response into the exception that its status calls for, or null when it succeeded.
 */
public interface RESTResponseValidator {
    RESTException validateResponse(RESTResponse response);
}
