/*
 * Stand-in for the ZLoading library (com.zyao89.view.zloading), which no registry serves: only
 * the members this app calls. Written from the app's call sites.
 */
package com.zyao89.view.zloading;

/**
 * Kind of loading animation a {@link ZLoadingDialog} shows.
 */
public enum Z_TYPE {
    /** A circle turning in place. */
    ROTATE_CIRCLE
}
