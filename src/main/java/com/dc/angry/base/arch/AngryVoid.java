package com.dc.angry.base.arch;

/**
 * The value of a task that succeeds without a result.
 */
public final class AngryVoid {

    public static final AngryVoid instance = new AngryVoid();

    private AngryVoid() {
    }
}
