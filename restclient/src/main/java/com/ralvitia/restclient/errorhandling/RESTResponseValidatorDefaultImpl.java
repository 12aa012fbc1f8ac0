/*
 * Maps an HTTP response status to the matching RESTException, or to null when the status is not an
 * error, and extracts a readable error message from a response. Status codes for unauthorized and
 * too-many-calls are configurable and default to 401 and 429.
 */
package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RESTResponseValidatorDefaultImpl implements RESTResponseValidator {
    private static final Logger logger = LoggerFactory.getLogger(RESTResponseValidatorDefaultImpl.class);
    private final int unauthorizedStatusCode;
    private final int tooManyCallsStatusCode;

    public RESTResponseValidatorDefaultImpl() {
        this(401, 429);
    }

    public RESTResponseValidatorDefaultImpl(int unauthorizedStatusCode, int tooManyCallsStatusCode) {
        this.unauthorizedStatusCode = unauthorizedStatusCode;
        this.tooManyCallsStatusCode = tooManyCallsStatusCode;
    }

    @Override
    public RESTException validateResponse(RESTResponse response) {
        int statusCode = response.getStatusCode();
        // The two specific codes are tested before the 4xx range, so a 429 becomes a
        // too-many-calls exception carrying the response's retry-after value instead of a bad
        // request.
        if( statusCode == unauthorizedStatusCode ) {
            return new RESTUnauthorizedException(response);
        }
        if( statusCode == tooManyCallsStatusCode ) {
            return new RESTTooManyCallsException(response, response.getRetryAfter(), true);
        }
        if( statusCode >= 400 && statusCode < 500 ) {
            return new RESTBadRequestException(response);
        }
        if( statusCode >= 500 ) {
            return new RESTServerErrorException(response, response.getRetryAfter(), true);
        }
        // Anything below 400, including redirects, counts as no error.
        return null;
    }

    /**
     * Prefers a JSON body that is a plain string, then a string "message" field of a JSON object.
     * Otherwise, or if conversion throws RESTException (logged at debug level), it returns the
     * status reason text.
     */
    public static String findErrorMessage(RESTResponse response) {
        if( response.hasContent() && response.isJson() ) {
            try {
                Object obj = response.getRequest().getJsonConverter().convertFromJson(Object.class, response.getContentStream());
                if( obj instanceof String ) {
                    return (String) obj;
                } else if(obj instanceof Map) {
                    Object mapMsg = ((Map) obj).get("message");
                    if( mapMsg instanceof String ) {
                        return (String) mapMsg;
                    }
                }
            } catch (RESTException e) {
                logger.debug("Unable to convert error response payload",e);
            }
        }
        return response.getStatusReasons();
    }

}
