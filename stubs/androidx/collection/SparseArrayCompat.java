// Stand-in for androidx.collection SparseArrayCompat (outside library, not served): a replacement that hands on to the platform's android.util.SparseArray (put, get, remove, clear).
package androidx.collection;

import android.util.SparseArray;

public class SparseArrayCompat<E> extends SparseArray<E> {
}
