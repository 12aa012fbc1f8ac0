package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.JsonConverterJacksonImpl;
import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTRequest;
import com.ralvitia.restclient.RESTResponse;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class RESTResponseValidatorDefaultImplTest {
    private static final RESTRequest REQUEST = new RESTRequest(URI.create("http://localhost/items"), JsonConverterJacksonImpl.buildLax());

    private static RESTResponse response(int status, String contentType, String body, String retryAfter) {
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", contentType);
        if( retryAfter != null ) {
            headers.put("retry-after", retryAfter);
        }
        return new RESTResponse(REQUEST, status, "Reason " + status, headers, body.getBytes(StandardCharsets.UTF_8));
    }

    private static RESTException validate(int status, String retryAfter) {
        return new RESTResponseValidatorDefaultImpl().validateResponse(response(status, "application/json", "{\"message\":\"m\"}", retryAfter));
    }

    @Test
    void mapsEachStatusToItsException() {
        assertInstanceOf(RESTUnauthorizedException.class, validate(401, null));
        assertInstanceOf(RESTBadRequestException.class, validate(404, null));
        assertNull(validate(200, null));

        RESTException tooMany = assertInstanceOf(RESTTooManyCallsException.class, validate(429, "120"));
        assertEquals("m", tooMany.getMessage());
        assertTrue(tooMany.isRetryable());
        assertTrue(Duration.between(LocalDateTime.now(), tooMany.getRetryAfter()).toSeconds() > 100);

        RESTException server = assertInstanceOf(RESTServerErrorException.class, validate(503, "Wed, 21 Oct 2026 07:28:00 GMT"));
        assertEquals(LocalDateTime.of(2026, 10, 21, 7, 28).atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime(),
                server.getRetryAfter());
    }

    @Test
    void customStatusCodesWinOverTheRanges() {
        RESTResponseValidatorDefaultImpl validator = new RESTResponseValidatorDefaultImpl(403, 503);
        assertInstanceOf(RESTUnauthorizedException.class, validator.validateResponse(response(403, "text/plain", "", null)));
        assertInstanceOf(RESTTooManyCallsException.class, validator.validateResponse(response(503, "text/plain", "", null)));
    }

    @Test
    void findsTheErrorMessageInTheBodyOrFallsBackToTheReasons() {
        assertEquals("boom", RESTResponseValidatorDefaultImpl.findErrorMessage(response(400, "application/problem+json; charset=utf-8", "\"boom\"", null)));
        assertEquals("bad", RESTResponseValidatorDefaultImpl.findErrorMessage(response(400, "application/json", "{\"message\":\"bad\"}", null)));
        assertEquals("Reason 400", RESTResponseValidatorDefaultImpl.findErrorMessage(response(400, "text/plain", "\"boom\"", null)));
        assertEquals("Reason 400", RESTResponseValidatorDefaultImpl.findErrorMessage(response(400, "application/json", "{\"message\":", null)));
    }
}
