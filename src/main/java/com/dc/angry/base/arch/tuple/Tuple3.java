/*
 * Fixed triple set once in the constructor and read through three getters; nothing checks the
 * items, so any of them may be null.
 */
package com.dc.angry.base.arch.tuple;

public class Tuple3<T1, T2, T3> {

    private final T1 item1;
    private final T2 item2;
    private final T3 item3;

    public Tuple3(T1 item1, T2 item2, T3 item3) {
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
    }

    public T1 getItem1() {
        return item1;
    }

    public T2 getItem2() {
        return item2;
    }

    public T3 getItem3() {
        return item3;
    }
}
