/*
 * Downloads an image from the "url" argument to a local file and shows it in a zoomable
 * LargeImageView, with a ring showing download progress. Glide's downloadOnly passes download
 * progress to the ring and hands over the finished file, which is decoded from disk. Tapping the
 * image or the back button closes the fragment. managerArguments must run before initLogic,
 * because initLogic reads the bundle it stores.
 */
package com.sytadex.wtrtw.module.msg;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.widget.glide.ProgressTarget;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;

public class LargeImgFragment extends RunBaseFragment {
    @BindView(R.id.lpLargeImageView)
    LargeImageView lpLargeImageView;
    @BindView(R.id.ringProgressBar)
    RingProgressBar ringProgressBar;
    /**
     * Holds the arguments bundle; only its "url" string is read.
     */
    Bundle lpBundle;

    public static LargeImgFragment newInstance(Bundle bundle) {
        LargeImgFragment fragment = new LargeImgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_large_img;
    }

    @Override
    protected void managerArguments() {
        lpBundle = getArguments();
    }

    @OnClick(R.id.lpIvBack)
    public void onClickBack(View view) {
        pop();
    }

    @Override
    protected void initLogic() {
        String url = lpBundle.getString("url");
        // downloadOnly fetches the file without decoding it into a bitmap, so LargeImageView can
        // decode it itself.
        Glide.with(_mActivity).load(url).downloadOnly(new ProgressTarget<String, File>(url, null) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                ringProgressBar.setVisibility(View.VISIBLE);
                // The ring is reset to zero on each start, so a reused view does not show stale
                // progress.
                ringProgressBar.setProgress(0);
            }

            @Override
            public void onProgress(long bytesRead, long expectedLength) {
                int numProgress = 0;
                // only compute a percentage when the total length is known and non-zero
                if (expectedLength > 0) {
                    // The multiplication is done in long before the cast, so large byte counts do
                    // not overflow; for example, 512 bytes of 2048 gives 51200 / 2048 = 25.
                    numProgress = (int) (100 * bytesRead / expectedLength);
                }
                ringProgressBar.setProgress(numProgress);
            }

            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                // The ring is hidden before the image appears; with no expected length it stayed
                // at 0 until now.
                ringProgressBar.setVisibility(View.GONE);
                lpLargeImageView.setImage(new FileBitmapDecoderFactory(resource));
            }

            @Override
            public void getSize(SizeReadyCallback cb) {
                // Requesting the original size keeps Glide from scaling the download down.
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
        });
        // A tap anywhere on the image closes the viewer, just like the back button.
        lpLargeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
    }
}
