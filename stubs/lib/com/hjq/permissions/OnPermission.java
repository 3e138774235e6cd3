/*
 * Stand-in for the XXPermissions 6.x library (com.hjq.permissions), which no registry serves:
 * only the members this app calls. Written from the app's call sites.
 */
package com.hjq.permissions;

import java.util.List;

/**
 * Answer to {@link XXPermissions#request(OnPermission)}.
 */
public interface OnPermission {

    /**
     * Some or all of the asked permissions are granted.
     *
     * @param granted the granted permissions
     * @param all     true when every asked permission is granted
     */
    void hasPermission(List<String> granted, boolean all);

    /**
     * Some of the asked permissions are denied.
     *
     * @param denied the denied permissions
     * @param quick  true when at least one of them is denied for good ("don't ask again"), so only
     *               the app's settings page can grant it now
     */
    void noPermission(List<String> denied, boolean quick);
}
