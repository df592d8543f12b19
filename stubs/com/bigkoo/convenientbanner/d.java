package com.bigkoo.convenientbanner;

/**
 * Stand-in (the banner library is not served): makes the holder of one banner page.
 */
public interface d<T> {
    T a();
}
