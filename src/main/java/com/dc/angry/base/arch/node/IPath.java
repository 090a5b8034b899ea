package com.dc.angry.base.arch.node;

/**
 * A path of segments read one by one through a cursor.
 */
public interface IPath {

    String next();

    boolean hasNext();

    String[] toArray();

    IPath leftOfCursor();

    IPath concat(String next);

    IPath myClone();

    boolean lte(IPath other);

    void reset();
}
