package com.ralvitia.restclient;

/**
 * An object that could not be written as JSON.
 */
public class JsonConvertionException extends Exception {
    public JsonConvertionException(Throwable cause) {
        super(cause);
    }
}
