/*
 * Gates MainFragment.needsPermission behind the fine-location permission: if the permission is
 * held, it calls the method at once. Otherwise it requests the permission with request code 0, and
 * when that code comes back with every result granted, it makes the call. Any other request code,
 * or a denial, does nothing.
 */
package com.sytadex.wtrtw.module.home;

import permissions.dispatcher.PermissionUtils;

final class MainFragmentPermissionsDispatcher {
    private static final int REQUEST_NEEDSPERMISSION = 0;

    private static final String[] PERMISSION_NEEDSPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private MainFragmentPermissionsDispatcher() {
    }

    static void needsPermissionWithPermissionCheck(MainFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDSPERMISSION)) {
            target.needsPermission();
        } else {
            // The outcome comes back through MainFragment.onRequestPermissionsResult, which
            // forwards it to the method below.
            target.requestPermissions(PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
        }
    }

    static void onRequestPermissionsResult(MainFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDSPERMISSION:
                // verifyPermissions requires every entry in grantResults to be granted. A denial
                // leaves the run screen unopened, with no further prompt.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needsPermission();
                }
                break;
            default:
                break;
        }
    }
}
