package com.ralvitia.restclient;

/**
 * A response body that could not be converted to the requested type.
 */
public class ResponseConversionException extends RESTException {
    public ResponseConversionException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
