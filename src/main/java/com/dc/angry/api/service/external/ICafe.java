/*
 * Declares one argument-free show operation whose behaviour each implementer supplies.
 */
package com.dc.angry.api.service.external;

public interface ICafe {
    void show();
}
