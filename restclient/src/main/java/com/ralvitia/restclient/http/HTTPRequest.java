/*
 * Abstraction over an HTTP request that exposes its method and URI and lets callers set the URI,
 * headers and body.
 */
package com.ralvitia.restclient.http;

import java.io.InputStream;
import java.net.URI;

public interface HTTPRequest {
    URI getURI();

    void setURI(URI uri);

    boolean isBodyAllowed();

    void setBody(InputStream body);

    void setBody(byte[] body);

    void setHeader(String name, String value);

    boolean isRepeatable();

    String getMethod();
}
