package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in (the banner library is not served): told which banner page was clicked.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
