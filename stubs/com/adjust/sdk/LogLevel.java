// Stand-in for the Adjust SDK (outside SDK, not served): how much the SDK logs.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
