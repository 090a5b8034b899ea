package com.dc.angry.base.global;

/**
 * JUST makes the service when its module loads; CLOSE leaves it out.
 */
public enum InitialType {
    JUST,
    CLOSE
}
