package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in (the banner library is not served): makes the holder of one banner page.
 */
public interface CBViewHolderCreator<T> {
    T createHolder();
}
