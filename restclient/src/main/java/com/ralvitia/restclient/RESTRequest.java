/*
 * Mutable holder for what a call needs: the target URI, the paging window, the JSON Pointer at
 * which a page's values sit, and the converter its responses use.
 */
package com.ralvitia.restclient;

import java.net.URI;

/** A request: its URI, its page, the JSON Pointer of the page values and its responses' converter. */
public class RESTRequest {
    private URI uri;
    /**
     * The paging fields stay 0 until set; a pagination transformer reads them to add query
     * parameters.
     */
    private int pageOffset;
    private int pageSize;
    /**
     * This is null until set; toPage reads it as a JSON Pointer such as /items.
     */
    private String pageValuesPath;
    private JsonConverter jsonConverter;

    public RESTRequest(URI uri, JsonConverter jsonConverter) {
        this.uri = uri;
        this.jsonConverter = jsonConverter;
    }

    public URI getURI() {
        return uri;
    }

    public void setURI(URI uri) {
        this.uri = uri;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageValuesPath() {
        return pageValuesPath;
    }

    public void setPageValuesPath(String pageValuesPath) {
        this.pageValuesPath = pageValuesPath;
    }

    public JsonConverter getJsonConverter() {
        return jsonConverter;
    }
}
