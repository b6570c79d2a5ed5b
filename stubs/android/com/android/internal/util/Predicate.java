// Stand-in for the framework interface that Fresco 0.14.1 links against and Android SDK 35 no longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
