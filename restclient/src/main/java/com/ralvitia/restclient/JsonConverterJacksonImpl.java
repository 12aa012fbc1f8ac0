/*
 * Jackson-backed converter that writes objects as JSON bytes and reads response streams back into
 * typed objects or result pages. The two factories differ only in whether unknown JSON properties
 * fail deserialisation. Jackson binding errors surface as ResponseConversionException, while other
 * I/O and parse failures become RESTException.
 */
package com.ralvitia.restclient;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DatabindException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class JsonConverterJacksonImpl implements JsonConverter {
    public ObjectMapper objectMapper;

    public JsonConverterJacksonImpl(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    /**
     * Keeps Jackson's default of failing on unknown properties; the modules add java.time types,
     * JDK 8 types such as Optional, and constructor parameter-name binding.
     */
    public static JsonConverter buildStrict() {
        JsonMapper objectMapper = JsonMapper.builder(JsonFactory.builder().build())
                .addModules(new JavaTimeModule())
                .addModules(new Jdk8Module())
                .addModules(new ParameterNamesModule())
                .build();
        return new JsonConverterJacksonImpl(objectMapper);
    }

    /**
     * Same setup as buildStrict, except JSON fields with no matching Java property are ignored
     * instead of rejected.
     */
    public static JsonConverter buildLax() {
        JsonMapper objectMapper = JsonMapper.builder(JsonFactory.builder().build())
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .addModules(new JavaTimeModule())
                .addModules(new Jdk8Module())
                .addModules(new ParameterNamesModule())
                .build();
        return new JsonConverterJacksonImpl(objectMapper);
    }

    @Override
    public byte[] convertToJson(Object object) throws JsonConvertionException {
        try {
            return objectMapper.writeValueAsBytes(object);
        } catch (JsonProcessingException e) {
            throw new JsonConvertionException(e);
        }
    }

    @Override
    public <X> X convertFromJson(Class<X> classType, InputStream is) throws RESTException, ResponseConversionException {
        try {
            return objectMapper.readValue(is, classType);
        } catch (DatabindException e) {
            throw new ResponseConversionException(e);
        } catch (IOException e) {
            throw new RESTException(e.getMessage(), e);
        }
    }

    @Override
    public <X> ResultsPage toPage(Class<X> classType, RESTResponse response) throws RESTException, ResponseConversionException {
        try {
            // The whole body is read into a tree so the list can sit anywhere inside it.
            JsonNode root = objectMapper.readTree(response.getContentStream());
            // The request's page values path is evaluated as a JSON Pointer, e.g. "/data/items"
            // selects the items array under data.
            JsonNode values = root.at(response.getRequest().getPageValuesPath());
            // The selected node is bound to a List of classType and wrapped in a page.
            return new ResultsPage<>(objectMapper.readerForListOf(classType)
                    .treeToValue(values, objectMapper.getTypeFactory().constructCollectionType(List.class, classType)));
        } catch (DatabindException e) {
            throw new ResponseConversionException(e);
        } catch (IOException e) {
            throw new RESTException(e.getMessage(), e);
        }
    }
}
