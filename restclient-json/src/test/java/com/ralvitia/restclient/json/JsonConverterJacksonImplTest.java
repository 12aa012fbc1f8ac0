/*
 * Checks the tools.jackson converter built on a default mapper. It covers writing to text and
 * bytes, reading an object or a list from the whole body or from a JSON Pointer, and reading a
 * page.
 */
package com.ralvitia.restclient.json;

import com.ralvitia.restclient.RESTRequest;
import com.ralvitia.restclient.RESTResponse;
import com.ralvitia.restclient.ResponseConversionException;
import com.ralvitia.restclient.ResponseType;
import org.junit.jupiter.api.Test;
import tools.jackson.databind.json.JsonMapper;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class JsonConverterJacksonImplTest {
    record Item(String name) {}

    /**
     * This is the exact text expected when writing Item("a"), and it is reused below as input.
     */
    private static final String A = "{\"name\":\"a\"}";

    private final JsonConverter converter = new JsonConverterJacksonImpl(JsonMapper.builder().build());

    /**
     * A null pointer reads the whole body; otherwise only the node the pointer selects is bound.
     */
    private <X> X read(ResponseType<X> type, String json, String pointer) throws Exception {
        return converter.convertFromJson(type, new ByteArrayInputStream(json.getBytes()), pointer);
    }

    @Test
    void writesJsonAsBytesAndAsString() throws Exception {
        assertEquals(A, converter.convertToJsonString(new Item("a")));
        assertEquals(A, new String(converter.convertToJson(new Item("a"))));
    }

    @Test
    void readsAnObjectOrAListWithOrWithoutAPointer() throws Exception {
        assertEquals(new Item("a"), read(ResponseType.object(Item.class), A, null));
        assertEquals(new Item("a"), read(ResponseType.object(Item.class), "{\"data\":" + A + "}", "/data"));
        assertEquals(List.of(new Item("a")), read(ResponseType.listOf(Item.class), "[" + A + "]", null));
        assertEquals(List.of(new Item("a")), read(ResponseType.listOf(Item.class), "{\"data\":[" + A + "]}", "/data"));
        // A list where a string is expected is a binding error, so it becomes
        // ResponseConversionException.
        assertThrows(ResponseConversionException.class, () -> read(ResponseType.object(Item.class), "{\"name\":[]}", null));
    }

    @Test
    void readsThePageAtThePageValuesPath() throws Exception {
        // The null converter does no harm here, because toPage is called on converter directly and
        // takes only the page values path from the request.
        RESTRequest request = new RESTRequest(URI.create("http://localhost"), null);
        request.setPageValuesPath("/items");
        RESTResponse response = new RESTResponse(request, 200, "OK", Map.of(), ("{\"items\":[" + A + ",{}]}").getBytes());
        assertEquals(List.of(new Item("a"), new Item(null)), converter.toPage(Item.class, response).getValues());
    }
}
