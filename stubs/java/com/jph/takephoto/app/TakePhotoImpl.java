/* Stand-in for the TakePhoto library's TakePhotoImpl: starts the camera or the gallery from the
   fragment, turns the result into a file (the camera's file, or a cache copy of the picked
   image), scales it down and JPEG-encodes it to a cache file when compression is on, and reports
   takeSuccess, takeCancel or takeFail. Written from this app's callers. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the camera or the gallery from the fragment and turns the result into a file. With
 * compression on, it scales that file down and writes it as a JPEG cache file, then reports
 * success, cancel or failure to the listener. This stub checks no runtime permissions and offers
 * no cropping. All its work runs synchronously inside onActivityResult.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 0x3001;
    private static final int REQUEST_PICK = 0x3002;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private String capturePath;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("takephoto_capture");
            if (savedInstanceState.containsKey("takephoto_max_size")) {
                compressConfig = new CompressConfig.Builder()
                        .setMaxSize(savedInstanceState.getInt("takephoto_max_size"))
                        .setMaxPixel(savedInstanceState.getInt("takephoto_max_pixel"))
                        .create();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("takephoto_capture", capturePath);
        if (compressConfig != null) {
            outState.putInt("takephoto_max_size", compressConfig.getMaxSize());
            outState.putInt("takephoto_max_pixel", compressConfig.getMaxPixel());
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capturePath = outPutUri.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri(new File(capturePath)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    /**
     * The camera gets the file through the app's FileProvider ("<package>.fileprovider"), as a
     * file Uri may not leave the app; without that provider the file Uri is passed as it is.
     */
    private Uri contentUri(File file) {
        Activity activity = fragment.getActivity();
        try {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (RuntimeException noProvider) {
            return Uri.fromFile(file);
        }
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        start(intent, REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(), "no app to take the photo");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        TResult result = new TResult();
        try {
            if (resultCode != Activity.RESULT_OK) {
                throw new IOException("result code " + resultCode);
            }
            File original;
            if (requestCode == REQUEST_CAPTURE) {
                original = new File(capturePath);
            } else if (data != null && data.getData() != null) {
                original = copyToCache(data.getData());
            } else {
                throw new IOException("no image picked");
            }
            if (original.length() == 0) {
                throw new IOException("no image in " + original);
            }
            String compressPath = compressConfig == null ? original.getPath() : compress(original).getPath();
            result.getImages().add(new TImage(original.getPath(), compressPath));
        } catch (IOException e) {
            listener.takeFail(result, e.getMessage());
            return;
        }
        listener.takeSuccess(result);
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = File.createTempFile("pick", ".jpg", fragment.getActivity().getCacheDir());
        InputStream in = fragment.getActivity().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /** Scales the longest side down to maxPixel, then lowers the JPEG quality until maxSize fits. */
    private File compress(File original) throws IOException {
        int maxPixel = compressConfig.getMaxPixel();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + original);
        }
        float scale = (float) maxPixel / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > compressConfig.getMaxSize() && quality > 10);
        File file = File.createTempFile("compress", ".jpg", fragment.getActivity().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return file;
    }
}
