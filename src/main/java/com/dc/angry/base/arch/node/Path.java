/*
 * Represents a node path as an array of segments, with a read cursor for stepping through them.
 * The string constructor splits on slashes or backslashes and drops blank segments. next and
 * hasNext advance the cursor, reset rewinds it, and leftOfCursor returns the segments already
 * consumed. lte tests whether this path is a prefix of another path.
 */
package com.dc.angry.base.arch.node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Path implements IPath {

    private String[] path;
    private int cursor;

    public Path(String[] path) {
        this.path = path;
    }

    public Path(String node) {
        // For example, "/a//b\c/" splits into "", a, b and c, because "//" matches as one
        // separator and split drops the trailing empty piece; the loop then keeps only a, b and c.
        String[] split = node.split("(//|/|\\\\|\\\\\\\\)");
        List<String> cleaned = new ArrayList<>();
        for (String item : split) {
            if (!item.trim().isEmpty()) {
                cleaned.add(item);
            }
        }
        path = cleaned.toArray(new String[]{});
    }

    public Path(List<String> path) {
        this.path = path.toArray(new String[]{});
    }

    @Override
    public String next() {
        // Throws ArrayIndexOutOfBoundsException once the cursor is past the last segment, so call
        // hasNext first.
        return path[cursor++];
    }

    @Override
    public boolean hasNext() {
        return cursor < path.length;
    }

    @Override
    public String[] toArray() {
        return path.length == 0 ? new String[]{} : Arrays.copyOf(path, path.length);
    }

    @Override
    public IPath leftOfCursor() {
        return new Path(Arrays.copyOf(path, cursor));
    }

    @Override
    public IPath concat(String next) {
        List<String> path = new ArrayList<>(Arrays.asList(this.path));
        path.add(next);
        return new Path(path);
    }

    @Override
    public IPath myClone() {
        return new Path(this.path);
    }

    @Override
    public boolean lte(IPath other) {
        String[] sourceArr = this.toArray();
        String[] destArr = other.toArray();

        if (sourceArr.length > destArr.length) {
            return false;
        }

        for (int i = 0; i < sourceArr.length; i++) {
            String item = sourceArr[i];
            if (!item.equals(destArr[i])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        if (path.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        int max = path.length - 1;
        for (int i = 0; i < max; i++) {
            sb.append(path[i]);
            sb.append("/");
        }
        return sb.append(path[max]).toString();

    }

    @Override
    public void reset() {
        cursor = 0;
    }
}
