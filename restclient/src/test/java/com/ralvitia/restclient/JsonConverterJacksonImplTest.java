/*
 * Checks the com.fasterxml Jackson converter. Strict and lax mappers both round-trip a record with
 * a date and differ only on unknown fields; the lax mapper also reads a page from the page values
 * path.
 */
package com.ralvitia.restclient;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class JsonConverterJacksonImplTest {
    /**
     * The LocalDate component needs the time module that both factory methods register.
     */
    record Item(String name, LocalDate date) {}

    private static InputStream json(String text) {
        return new ByteArrayInputStream(text.getBytes());
    }

    @Test
    void writesJsonAndReadsItBack() throws Exception {
        JsonConverter converter = JsonConverterJacksonImpl.buildStrict();
        Item item = new Item("a", LocalDate.of(2026, 1, 2));
        assertEquals(item, converter.convertFromJson(Item.class, new ByteArrayInputStream(converter.convertToJson(item))));
        assertEquals(item, converter.convertFromJson(Item.class, json("{\"name\":\"a\",\"date\":\"2026-01-02\"}")));
    }

    @Test
    void strictRejectsAnUnknownFieldAndLaxIgnoresIt() throws Exception {
        String body = "{\"name\":\"a\",\"extra\":1}";
        // The strict mapper fails on the unknown extra field; that is a binding error, so it
        // surfaces as ResponseConversionException.
        assertThrows(ResponseConversionException.class, () -> JsonConverterJacksonImpl.buildStrict().convertFromJson(Item.class, json(body)));
        assertEquals(new Item("a", null), JsonConverterJacksonImpl.buildLax().convertFromJson(Item.class, json(body)));
        // Truncated JSON is a parse error, not a binding error, so it reaches the plain
        // RESTException branch instead.
        RESTException e = assertThrows(RESTException.class, () -> JsonConverterJacksonImpl.buildLax().convertFromJson(Item.class, json("{")));
        assertFalse(e instanceof ResponseConversionException, "malformed JSON is not a conversion error");
    }

    @Test
    void readsThePageAtThePageValuesPath() throws Exception {
        JsonConverter converter = JsonConverterJacksonImpl.buildLax();
        RESTRequest request = new RESTRequest(URI.create("http://localhost"), converter);
        request.setPageValuesPath("/items");
        // The lax mapper ignores n, and {} binds to an Item whose two components are both null.
        RESTResponse response = new RESTResponse(request, 200, "OK", Map.of(), "{\"n\":2,\"items\":[{\"name\":\"a\"},{}]}".getBytes());
        assertEquals(List.of(new Item("a", null), new Item(null, null)), converter.toPage(Item.class, response).getValues());
    }
}
