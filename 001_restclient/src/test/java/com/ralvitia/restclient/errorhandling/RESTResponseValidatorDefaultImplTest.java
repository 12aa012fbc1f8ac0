package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.JsonConverterJacksonImpl;
import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTRequest;
import com.ralvitia.restclient.RESTResponse;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Map;

import static com.ralvitia.restclient.errorhandling.RESTResponseValidatorDefaultImpl.findErrorMessage;
import static org.junit.jupiter.api.Assertions.*;

class RESTResponseValidatorDefaultImplTest {
    private static RESTResponse response(int status, String contentType, String body, String retryAfter) {
        RESTRequest request = new RESTRequest(URI.create("http://localhost"), JsonConverterJacksonImpl.buildLax());
        return new RESTResponse(request, status, "Reason", Map.of("content-type", contentType, "retry-after", retryAfter), body.getBytes());
    }

    private static RESTException validate(int status, String retryAfter) {
        return new RESTResponseValidatorDefaultImpl().validateResponse(response(status, "application/json", "{\"message\":\"m\"}", retryAfter));
    }

    @Test
    void mapsEachStatusToItsException() {
        assertInstanceOf(RESTUnauthorizedException.class, validate(401, ""));
        assertInstanceOf(RESTBadRequestException.class, validate(404, ""));
        assertNull(validate(200, ""));
        RESTException tooMany = assertInstanceOf(RESTTooManyCallsException.class, validate(429, "120"));
        assertEquals("m", tooMany.getMessage());
        assertTrue(tooMany.isRetryable());
        assertTrue(tooMany.getRetryAfter().isAfter(LocalDateTime.now().plusSeconds(100)));
        RESTException server = assertInstanceOf(RESTServerErrorException.class, validate(503, "Wed, 21 Oct 2026 07:28:00 GMT"));
        assertEquals(ZonedDateTime.parse("2026-10-21T07:28:00Z").withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime(), server.getRetryAfter());
    }

    @Test
    void customStatusCodesWinOverTheRanges() {
        RESTResponseValidatorDefaultImpl validator = new RESTResponseValidatorDefaultImpl(403, 503);
        assertInstanceOf(RESTUnauthorizedException.class, validator.validateResponse(response(403, "", "", "")));
        assertInstanceOf(RESTTooManyCallsException.class, validator.validateResponse(response(503, "", "", "")));
    }

    @Test
    void findsTheErrorMessageInTheBodyOrFallsBackToTheReasons() {
        assertEquals("boom", findErrorMessage(response(400, "application/problem+json; charset=utf-8", "\"boom\"", "")));
        assertEquals("bad", findErrorMessage(response(400, "application/json", "{\"message\":\"bad\"}", "")));
        assertEquals("Reason", findErrorMessage(response(400, "text/plain", "\"boom\"", "")));
        assertEquals("Reason", findErrorMessage(response(400, "application/json", "{\"message\":", "")));
    }
}
