/*
 * Converts between Java objects and JSON with the Jackson JsonMapper given at construction, which
 * every method uses. Outgoing objects become bytes or a string. Incoming streams are bound either
 * whole or from a sub-node picked by a JSON Pointer, as one object or as a list depending on the
 * ResponseType. toPage parses the response body as a tree and binds the node at the request's
 * page-values path into a list wrapped in a ResultsPage. Caught Jackson errors are rewrapped in
 * the library's own exception types.
 */
package com.ralvitia.restclient.json;

import com.ralvitia.restclient.JsonConvertionException;
import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;
import com.ralvitia.restclient.ResponseConversionException;
import com.ralvitia.restclient.ResponseType;
import com.ralvitia.restclient.ResultsPage;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import tools.jackson.core.JacksonException;
import tools.jackson.databind.DatabindException;
import tools.jackson.databind.JsonNode;
import tools.jackson.databind.json.JsonMapper;

public class JsonConverterJacksonImpl implements JsonConverter {

    /**
     * Shared by all conversions; it is public and not final, so callers can replace it after
     * construction.
     */
    public JsonMapper objectMapper;

    public JsonConverterJacksonImpl(JsonMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    /**
     * Any JacksonException raised while serializing, binding failures included, becomes a
     * JsonConvertionException with the original as its cause.
     */
    @Override
    public byte[] convertToJson(Object object) throws JsonConvertionException {
        try {
            return objectMapper.writeValueAsBytes(object);
        } catch (JacksonException e) {
            throw new JsonConvertionException(e);
        }
    }

    @Override
    public String convertToJsonString(Object object) throws JsonConvertionException {
        try {
            return objectMapper.writeValueAsString(object);
        } catch (JacksonException e) {
            throw new JsonConvertionException(e);
        }
    }

    /**
     * With a pointer such as "/data/items", the whole body is parsed into a tree and only the node
     * at that path is bound; a null pointer binds the stream directly. OBJECT yields one instance
     * and LIST yields a List of the class type; any other type throws IllegalArgumentException.
     * Only DatabindException is turned into ResponseConversionException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <X> X convertFromJson(ResponseType<X> responseType, InputStream is, String jsonPointerPath) throws RESTException, ResponseConversionException {
        try {
            if (jsonPointerPath != null) {
                JsonNode rootNode = objectMapper.readTree(is);
                JsonNode dataNode = rootNode.at(jsonPointerPath);
                return switch (responseType.getType()) {
                    case OBJECT -> objectMapper.readerFor(responseType.getClassType()).readValue(dataNode);
                    case LIST -> objectMapper.readerForListOf(responseType.getClassType()).readValue(dataNode);
                    default -> throw new IllegalArgumentException("Invalid ResponseType type: " + responseType.getType());
                };
            } else {
                return switch (responseType.getType()) {
                    case OBJECT -> (X) objectMapper.readValue(is, responseType.getClassType());
                    case LIST -> objectMapper.readerForListOf(responseType.getClassType()).readValue(is);
                    default -> throw new IllegalArgumentException("Invalid ResponseType type: " + responseType.getType());
                };
            }
        } catch (DatabindException e) {
            throw new ResponseConversionException(e);
        }
    }

    /**
     * The values path comes from the request that produced this response, and the node there is
     * converted with a List-of-classType collection type. An IOException from reading the content
     * becomes a RESTException that keeps its message.
     */
    @Override
    public <X> ResultsPage toPage(Class<X> classType, RESTResponse response) throws RESTException, ResponseConversionException {
        try {
            JsonNode root = objectMapper.readTree(response.getContentStream());
            JsonNode values = root.at(response.getRequest().getPageValuesPath());
            return new ResultsPage(objectMapper.readerForListOf(classType).treeToValue(values,
                    objectMapper.getTypeFactory().constructCollectionType(List.class, classType)));
        } catch (DatabindException e) {
            throw new ResponseConversionException(e);
        } catch (IOException e) {
            throw new RESTException(e.getMessage(),e);
        }
    }
}
