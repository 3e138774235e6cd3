/*
 * Stand-in for the XXPermissions 6.x library (com.hjq.permissions), which no registry serves:
 * only the members this app calls. Written from the app's call sites.
 */
package com.hjq.permissions;

import android.Manifest;

/**
 * Permission names the app asks for.
 */
public final class Permission {

    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String CAMERA = Manifest.permission.CAMERA;

    private Permission() {
    }
}
