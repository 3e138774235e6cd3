/*
 * Stand-in for the AndroidAutoSize 1.x library (me.jessyan.autosize), which no registry serves:
 * only the members this app calls. Written from the app's call sites.
 */
package me.jessyan.autosize.internal;

/**
 * Implemented by a screen that chooses its own design size: the dimension (width or height) the
 * layout is scaled by, and that dimension's size in dp on the design.
 */
public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
