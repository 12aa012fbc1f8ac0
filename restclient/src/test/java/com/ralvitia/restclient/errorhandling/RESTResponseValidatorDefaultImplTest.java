/*
 * Checks how the default validator maps statuses to exceptions with their messages and retry
 * times, and where findErrorMessage gets its message.
 */
package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.JsonConverterJacksonImpl;
import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTRequest;
import com.ralvitia.restclient.RESTResponse;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;

import static com.ralvitia.restclient.errorhandling.RESTResponseValidatorDefaultImpl.findErrorMessage;
import static org.junit.jupiter.api.Assertions.*;

class RESTResponseValidatorDefaultImplTest {
    private static final RESTRequest REQUEST = new RESTRequest(URI.create("http://localhost"), JsonConverterJacksonImpl.buildLax());

    private static RESTResponse response(int status, String contentType, String body, String retryAfter) {
        // Lower-case header names still work because RESTResponse stores headers
        // case-insensitively; an empty retry-after reads as no retry time.
        return new RESTResponse(REQUEST, status, "Reason", Map.of("content-type", contentType, "retry-after", retryAfter), body.getBytes());
    }

    private static RESTException validate(int status, String retryAfter) {
        return new RESTResponseValidatorDefaultImpl().validateResponse(response(status, "application/json", "{\"message\":\"m\"}", retryAfter));
    }

    @Test
    void mapsEachStatusToItsExceptionWithItsRetryTime() {
        // 401 maps to the unauthorized class, 404 to the bad-request class, and 200 to null.
        assertInstanceOf(RESTUnauthorizedException.class, validate(401, ""));
        assertInstanceOf(RESTBadRequestException.class, validate(404, ""));
        assertNull(validate(200, ""));
        RESTException tooMany = assertInstanceOf(RESTTooManyCallsException.class, validate(429, "120"));
        assertEquals("m", tooMany.getMessage());
        assertTrue(tooMany.isRetryable());
        // Retry-After 120 sets now plus 120 seconds; comparing against now plus 100 leaves slack
        // for time that passes during the test.
        assertTrue(tooMany.getRetryAfter().isAfter(LocalDateTime.now().plusSeconds(100)));
        RESTException server = assertInstanceOf(RESTServerErrorException.class, validate(503, "Wed, 21 Oct 2026 07:28:00 GMT"));
        // An HTTP date is converted from GMT to the same instant in the system zone.
        assertEquals(LocalDateTime.ofInstant(Instant.parse("2026-10-21T07:28:00Z"), ZoneId.systemDefault()), server.getRetryAfter());
        // custom status codes win over the ranges
        RESTResponseValidator custom = new RESTResponseValidatorDefaultImpl(403, 503);
        assertInstanceOf(RESTUnauthorizedException.class, custom.validateResponse(response(403, "", "", "")));
        assertInstanceOf(RESTTooManyCallsException.class, custom.validateResponse(response(503, "", "", "")));
    }

    @Test
    void findsTheErrorMessageInTheBodyOrFallsBackToTheReasons() {
        // The charset parameter is ignored, so problem+json counts as JSON and the JSON string
        // body becomes the message.
        assertEquals("boom", findErrorMessage(response(400, "application/problem+json; charset=utf-8", "\"boom\"", "")));
        // A non-JSON content type, or a body that fails to parse, falls back to the status reason.
        assertEquals("Reason", findErrorMessage(response(400, "text/plain", "\"boom\"", "")));
        assertEquals("Reason", findErrorMessage(response(400, "application/json", "{", "")));
    }
}
