/*
 * Base fragment that calls Glide.with(this) when created, obtaining Glide's request manager for
 * this fragment without keeping the returned value.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;

public class BaseFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Glide.with(this);

    }
}
