/*
 * Declares the JSON operations the REST client needs: turning objects into JSON bytes, reading a
 * response body into a type, and extracting a page of results.
 */
package com.ralvitia.restclient;

import java.io.InputStream;

/**
 * Used to convert responses to and from JSON
 */
public interface JsonConverter {
    byte[] convertToJson(Object object) throws JsonConvertionException;

    <X> X convertFromJson(Class<X> classType, InputStream is) throws RESTException, ResponseConversionException;

    <X> ResultsPage toPage(Class<X> classType, RESTResponse response) throws RESTException, ResponseConversionException;
}
