/* Stand-in for the TakePhoto library's InvokeListener: asked before a camera or gallery pick
   whether it may go ahead. Written from this app's callers. */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
