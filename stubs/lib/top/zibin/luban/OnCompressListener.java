/*
 * Stand-in for the Luban 1.1.x library (top.zibin.luban), which no registry serves: only the
 * members this app calls. Written from the app's call sites.
 */
package top.zibin.luban;

import java.io.File;

/**
 * Progress of one image's compression; called on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
