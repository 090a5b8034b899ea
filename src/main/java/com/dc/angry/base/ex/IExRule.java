package com.dc.angry.base.ex;

/**
 * How errors are written out and reported.
 */
public interface IExRule {

    String dump(Throwable throwable);

    String getDcExString(Throwable throwable);

    String getStack(Throwable throwable);
}
