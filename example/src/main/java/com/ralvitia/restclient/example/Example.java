package com.ralvitia.restclient.example;

import com.ralvitia.restclient.JsonConverterJacksonImpl;
import com.ralvitia.restclient.PaginationRequestTransformerDefaultImpl;
import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTRequest;
import com.ralvitia.restclient.RESTResponse;
import com.ralvitia.restclient.errorhandling.RESTResponseValidatorDefaultImpl;
import tools.jackson.databind.json.JsonMapper;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Uses the library as a caller would, with responses made here instead of sent by a server.
 */
public class Example {
    record Item(String name, int count) {}

    public static void main(String[] args) throws Exception {
        RESTRequest request = new RESTRequest(URI.create("https://api.example.com/items?sort=name"), JsonConverterJacksonImpl.buildLax());
        request.setPageOffset(20);
        request.setPageSize(2);
        request.setPageValuesPath("/items");
        new PaginationRequestTransformerDefaultImpl().transform(request);
        System.out.println("Request: " + request.getURI());

        byte[] page = "{\"total\":22,\"items\":[{\"name\":\"first\",\"count\":1},{\"name\":\"second\",\"count\":2}]}".getBytes(StandardCharsets.UTF_8);
        RESTResponse response = new RESTResponse(request, 200, "OK", Map.of("Content-Type", "application/json"), page);
        System.out.println("Page read with Jackson 2: " + request.getJsonConverter().toPage(Item.class, response).getValues());
        var jackson3 = new com.ralvitia.restclient.json.JsonConverterJacksonImpl(JsonMapper.builder().build());
        System.out.println("Page read with Jackson 3: " + jackson3.toPage(Item.class, response).getValues());

        byte[] message = "{\"message\":\"Slow down\"}".getBytes(StandardCharsets.UTF_8);
        RESTResponse error = new RESTResponse(request, 429, "Too Many Requests", Map.of("Content-Type", "application/json", "Retry-After", "30"), message);
        RESTException exception = new RESTResponseValidatorDefaultImpl().validateResponse(error);
        System.out.println(exception.getClass().getSimpleName() + ": " + exception.getMessage() + ", retry after " + exception.getRetryAfter());
    }
}
