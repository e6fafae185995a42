/*
 * Runs WelcomeFragment.needsPermission only once the four permissions in
 * PERMISSION_NEEDSPERMISSION are held. needsPermissionWithPermissionCheck calls it at once if they
 * are already granted; otherwise it asks the system with request code 0. The fragment must forward
 * its onRequestPermissionsResult here. That path calls needsPermission only when the grant results
 * pass verifyPermissions.
 */
package com.sytadex.wtrtw.module.start;

import permissions.dispatcher.PermissionUtils;

final class WelcomeFragmentPermissionsDispatcher {
    private static final int REQUEST_NEEDSPERMISSION = 0;

    private static final String[] PERMISSION_NEEDSPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private WelcomeFragmentPermissionsDispatcher() {
    }

    static void needsPermissionWithPermissionCheck(WelcomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDSPERMISSION)) {
            target.needsPermission();
        } else {
            target.requestPermissions(PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
        }
    }

    static void onRequestPermissionsResult(WelcomeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDSPERMISSION:
                // A denied entry leaves needsPermission uncalled, and the denial gets no other
                // handling here.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needsPermission();
                }
                break;
            // Results for any other request code are ignored.
            default:
                break;
        }
    }
}
