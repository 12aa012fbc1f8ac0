/*
 * Declares JSON writing to bytes or text, and reading of a response body: as one object or a list,
 * optionally from a JSON Pointer subtree, or as a page of values found at the request's page
 * values path.
 */
package com.ralvitia.restclient.json;

import com.ralvitia.restclient.JsonConvertionException;
import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;
import com.ralvitia.restclient.ResponseConversionException;
import com.ralvitia.restclient.ResponseType;
import com.ralvitia.restclient.ResultsPage;

import java.io.InputStream;

/** Used to convert responses to and from JSON, reading a response by its ResponseType */
public interface JsonConverter {
    byte[] convertToJson(Object object) throws JsonConvertionException;

    String convertToJsonString(Object object) throws JsonConvertionException;

    <X> X convertFromJson(ResponseType<X> responseType, InputStream is, String jsonPointerPath) throws RESTException, ResponseConversionException;

    <X> ResultsPage toPage(Class<X> classType, RESTResponse response) throws RESTException, ResponseConversionException;
}
