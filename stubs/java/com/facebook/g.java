// Stand-in for the Facebook SDK (not available here): a callback.
package com.facebook;

public interface g<T> {
    /** Success. */
    void a(T result);

    /** Cancelled. */
    void a();

    /** Error. */
    void a(i error);
}
