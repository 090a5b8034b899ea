// Stand-in for the Facebook SDK (outside SDK, not served): the HTTP method of a Graph request.
package com.facebook;

public enum HttpMethod {
    GET,
    DELETE
}
