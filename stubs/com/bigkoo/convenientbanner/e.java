package com.bigkoo.convenientbanner;

/**
 * Stand-in (the banner library is not served): told which banner page was clicked.
 */
public interface e {
    void a(int position);
}
