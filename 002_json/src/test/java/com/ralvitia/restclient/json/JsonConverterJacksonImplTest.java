package com.ralvitia.restclient.json;

import com.ralvitia.restclient.RESTRequest;
import com.ralvitia.restclient.RESTResponse;
import com.ralvitia.restclient.ResponseConversionException;
import com.ralvitia.restclient.ResponseType;
import org.junit.jupiter.api.Test;
import tools.jackson.databind.json.JsonMapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class JsonConverterJacksonImplTest {
    record Item(String name, int count) {}

    private static final Item ITEM = new Item("a", 1);
    private final JsonConverter converter = new JsonConverterJacksonImpl(JsonMapper.builder().build());

    private static InputStream json(String text) {
        return new ByteArrayInputStream(text.getBytes());
    }

    @Test
    void writesJsonAsBytesAndAsString() throws Exception {
        String written = converter.convertToJsonString(ITEM);
        assertEquals(written, new String(converter.convertToJson(ITEM)));
        assertEquals(ITEM, converter.convertFromJson(ResponseType.object(Item.class), json(written), null));
    }

    @Test
    void readsAnObjectOrAListWithOrWithoutAPointer() throws Exception {
        String item = "{\"name\":\"a\",\"count\":1}";
        assertEquals(ITEM, converter.convertFromJson(ResponseType.object(Item.class), json("{\"data\":" + item + "}"), "/data"));
        assertEquals(List.of(ITEM), converter.convertFromJson(ResponseType.listOf(Item.class), json("[" + item + "]"), null));
        assertEquals(List.of(ITEM), converter.convertFromJson(ResponseType.listOf(Item.class), json("{\"data\":[" + item + "]}"), "/data"));
        assertThrows(ResponseConversionException.class,
                () -> converter.convertFromJson(ResponseType.object(Item.class), json("{\"count\":\"many\"}"), null));
    }

    @Test
    void readsThePageAtThePageValuesPath() throws Exception {
        RESTRequest request = new RESTRequest(URI.create("http://localhost"), null);
        request.setPageValuesPath("/items");
        byte[] body = "{\"items\":[{\"name\":\"a\",\"count\":1},{\"name\":\"b\",\"count\":2}]}".getBytes();
        assertEquals(List.of(ITEM, new Item("b", 2)), converter.toPage(Item.class, new RESTResponse(request, 200, "OK", Map.of(), body)).getValues());
    }
}
