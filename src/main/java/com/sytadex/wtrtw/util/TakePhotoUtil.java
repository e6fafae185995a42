/*
 * Turns on TakePhoto compression, then starts either a camera capture into a new file in a temp
 * folder under external storage or a gallery pick; the results arrive through TakePhoto's own
 * callbacks.
 */
package com.sytadex.wtrtw.util;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;

import java.io.File;

/**
 * Takes a photo with the camera or picks one from the album, compressed for upload.
 */
public class TakePhotoUtil {

    public static void takeOrPickPhoto(TakePhoto takePhoto, boolean fromCamera) {
        // Compression is enabled before every pick, with a 200 * 1024 size limit and an 800 pixel
        // limit.
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(200 * 1024)
                .setMaxPixel(800)
                .create(), true);
        if (fromCamera) {
            // The millisecond timestamp gives each capture its own file, and mkdirs creates the
            // temp folder on first use.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        } else {
            takePhoto.onPickFromGallery();
        }
    }
}
