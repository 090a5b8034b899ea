package com.dc.angry.utils.common;

import com.dc.angry.base.arch.func.Func0;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExHandleUtils {

    private ExHandleUtils() {
    }

    /**
     * The call's result, or null when it fails on a null (a NullPointerException); any other
     * failure goes on to the caller.
     */
    public static <T> T xNullCall(Func0<T> call) {
        try {
            return call.call();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * The whole stack trace with its causes, as printStackTrace writes it; "" for null.
     */
    public static String exMsg(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * The exception's own line and at most the given number of its stack frames.
     */
    public static String exMsg(Throwable e, int frames) {
        if (e == null) {
            return "";
        }
        StringBuilder msg = new StringBuilder(e.toString());
        StackTraceElement[] trace = e.getStackTrace();
        for (int i = 0; i < Math.min(frames, trace.length); i++) {
            msg.append("\n\tat ").append(trace[i]);
        }
        return msg.toString();
    }
}
