/*
 * Stand-in for the PermissionManager library, which no package registry serves: a small
 * replacement with the one member that the app calls, compiled with the app.
 */
package com.karan.churi.PermissionManager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionManager {
    private static final int PERMISSION_REQUEST_CODE = 1212;

    /**
     * Asks for the dangerous permissions that the app's manifest declares and that are not yet
     * granted. Returns true when there is nothing left to ask for.
     */
    public boolean checkAndRequestPermissions(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        List<String> missing = new ArrayList<>();
        try {
            String[] declared = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String name : declared == null ? new String[0] : declared) {
                if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED
                        && isDangerous(pm, name)) {
                    missing.add(name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        return false;
    }

    private static boolean isDangerous(PackageManager pm, String name) {
        try {
            int level = pm.getPermissionInfo(name, 0).protectionLevel;
            return (level & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
