/*
 * Gates the running tile's start action on ACCESS_FINE_LOCATION. If the permission is held,
 * needsPermission runs at once; otherwise the permission is requested under code 1.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import permissions.dispatcher.PermissionUtils;

final class RunItemFragmentPermissionsDispatcher {
  private static final int REQUEST_NEEDSPERMISSION = 1;

  private static final String[] PERMISSION_NEEDSPERMISSION = {"android.permission.ACCESS_FINE_LOCATION"};

  private RunItemFragmentPermissionsDispatcher() {
  }

  static void needsPermissionWithPermissionCheck(RunItemFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else {
      target.requestPermissions(PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }
  }

  static void onRequestPermissionsResult(RunItemFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
        // Only a result for code 1 in which verifyPermissions reports every entry granted runs the
        // action; a denial does nothing.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needsPermission();
        }
        break;
      default:
        break;
    }
  }
}
