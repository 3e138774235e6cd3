/*
 * Stand-in for the StatusLayoutManager library (me.bakumon.statuslayoutmanager), which no
 * registry serves: only the members this app calls.
 */
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

/**
 * Told when the clickable child of the empty or error layout is clicked.
 */
public interface OnStatusChildClickListener {

    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    /** For custom status layouts; the built-in layouts never call it. */
    void onCustomerChildClick(View view);
}
