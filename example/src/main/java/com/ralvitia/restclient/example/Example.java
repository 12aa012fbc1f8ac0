/*
 * Builds a paged request and prints the query URI the default transformer gives it. It then reads
 * one canned page body with both JSON converters and turns a canned 429 response into an
 * exception. Responses are built directly from the request and bytes, so nothing goes over the
 * network.
 */
package com.ralvitia.restclient.example;

import com.ralvitia.restclient.JsonConverterJacksonImpl;
import com.ralvitia.restclient.PaginationRequestTransformerDefaultImpl;
import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTRequest;
import com.ralvitia.restclient.RESTResponse;
import com.ralvitia.restclient.errorhandling.RESTResponseValidatorDefaultImpl;
import tools.jackson.databind.json.JsonMapper;

import java.net.URI;
import java.util.Map;

/** Uses the library as a caller would, with responses made here instead of sent by a server. */
public class Example {
    record Item(String name) {}

    public static void main(String[] args) throws Exception {
        RESTRequest request = new RESTRequest(URI.create("https://api.example.com/items?sort=name"), JsonConverterJacksonImpl.buildLax());
        request.setPageOffset(20);
        request.setPageSize(2);
        request.setPageValuesPath("/items");
        // As the transformer test shows, offset and limit are appended after the existing query,
        // giving ?sort=name&offset=20&limit=2.
        System.out.println("Request: " + new PaginationRequestTransformerDefaultImpl().transform(request).getURI());

        byte[] page = "{\"items\":[{\"name\":\"first\"},{\"name\":\"second\"}]}".getBytes();
        RESTResponse response = new RESTResponse(request, 200, "OK", Map.of(), page);
        System.out.println("Jackson 2 page: " + request.getJsonConverter().toPage(Item.class, response).getValues());
        // The same response can be read a second time because getContentStream opens a fresh
        // stream over the stored bytes on each call; both lines print the two items.
        System.out.println("Jackson 3 page: " + new com.ralvitia.restclient.json.JsonConverterJacksonImpl(JsonMapper.builder().build())
                .toPage(Item.class, response).getValues());

        RESTResponse error = new RESTResponse(request, 429, "Too Many Requests",
                Map.of("Content-Type", "application/json", "Retry-After", "30"), "{\"message\":\"Slow down\"}".getBytes());
        RESTException e = new RESTResponseValidatorDefaultImpl().validateResponse(error);
        // The validator maps 429 to RESTTooManyCallsException and takes Slow down from the message
        // field, with a retry time about 30 seconds from now.
        System.out.println(e.getClass().getSimpleName() + ": " + e.getMessage() + ", retry after " + e.getRetryAfter());
    }
}
