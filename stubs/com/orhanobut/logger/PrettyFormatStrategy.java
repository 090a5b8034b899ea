// Replacement for orhanobut Logger (not served): writes a message to android.util.Log inside a box, with the thread and the calling methods above it.
package com.orhanobut.logger;

import android.util.Log;

public class PrettyFormatStrategy implements FormatStrategy {
    private static final int CHUNK_SIZE = 4000;
    private static final String BORDER = "────────────────────────────────────────────────────────";

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        String logTag = onceOnlyTag == null ? tag : tag + "-" + onceOnlyTag;
        Log.println(priority, logTag, "┌" + BORDER);
        if (showThreadInfo) {
            Log.println(priority, logTag, "│ Thread: " + Thread.currentThread().getName());
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // The caller's frames start after the last frame inside this package, moved on by the offset.
        int start = 0;
        for (int i = 0; i < trace.length; i++) {
            if (trace[i].getClassName().startsWith(Logger.class.getPackage().getName() + ".")) {
                start = i + 1;
            }
        }
        start += methodOffset;
        // Frames are listed from the nearest caller outward, with no indentation. The library's
        // PrettyFormatStrategy lists the outermost frame first and indents each deeper one.
        for (int i = start; i < Math.min(trace.length, start + methodCount); i++) {
            StackTraceElement e = trace[i];
            Log.println(priority, logTag, "│ " + e.getClassName().substring(e.getClassName().lastIndexOf('.') + 1)
                    + "." + e.getMethodName() + " (" + e.getFileName() + ":" + e.getLineNumber() + ")");
        }
        if (showThreadInfo || methodCount > 0) {
            Log.println(priority, logTag, "├" + BORDER);
        }
        for (String line : (message == null ? "null" : message).split("\n")) {
            // Each line is cut every 4000 characters. The library cuts the message every 4000
            // bytes of its encoded form, so non-ASCII text splits at different points.
            for (int i = 0; i < line.length() || i == 0; i += CHUNK_SIZE) {
                Log.println(priority, logTag, "│ " + line.substring(i, Math.min(line.length(), i + CHUNK_SIZE)));
            }
        }
        Log.println(priority, logTag, "└" + BORDER);
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = "PRETTY_LOGGER";

        private Builder() {
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
