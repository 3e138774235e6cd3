/*
 * Stand-in for the XXPermissions 6.x library (com.hjq.permissions), which no registry serves:
 * only the members this app calls. Written from the app's call sites.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through the Activity's own permission API and answers an
 * {@link OnPermission}.
 * <p>
 * Permissions already granted are answered at once. The others are asked with
 * {@code requestPermissions} from a small headless fragment added to the Activity (which must be a
 * {@link FragmentActivity}), because the Activity routes the answer of a fragment's request back to
 * that fragment; the fragment removes itself once it has answered.
 */
public final class XXPermissions {

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /**
     * Adds permissions to ask for; a name given more than once is asked once.
     */
    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(mActivity, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.hasPermission(new ArrayList<>(mPermissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = new ArrayList<>(mPermissions);
        fragment.mCallback = callback;
        ((FragmentActivity) mActivity).getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, PermissionFragment.TAG)
                .commitNowAllowingStateLoss();
        fragment.requestPermissions(denied.toArray(new String[0]), PermissionFragment.REQUEST_CODE);
    }

    /**
     * Opens the system settings page of this app, where the user can grant permissions by hand.
     */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Headless fragment that makes one permission request and hands the answer on.
     */
    public static final class PermissionFragment extends Fragment {

        static final String TAG = "XXPermissions.PermissionFragment";
        static final int REQUEST_CODE = 0x0400;

        List<String> mPermissions;
        OnPermission mCallback;

        public PermissionFragment() {
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Activity activity = getActivity();
            OnPermission callback = mCallback;
            List<String> asked = mPermissions;
            mCallback = null;
            // A fragment restored after the Activity was re-created has no callback to answer.
            if (activity != null) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss();
            }
            if (callback == null || activity == null) {
                return;
            }

            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : asked) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            // The request may come back empty (e.g. when it was interrupted); then the current
            // state of each permission, read above, decides.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (denied.remove(permission) && !granted.contains(permission)) {
                        granted.add(permission);
                    }
                } else if (granted.remove(permission) && !denied.contains(permission)) {
                    denied.add(permission);
                }
            }

            if (!denied.isEmpty()) {
                boolean quick = false;
                for (String permission : denied) {
                    // After a refusal the system stops offering a rationale only when the user
                    // chose "don't ask again" (or a policy forbids the permission).
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        quick = true;
                        break;
                    }
                }
                callback.noPermission(denied, quick);
            }
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, denied.isEmpty());
            }
        }
    }
}
