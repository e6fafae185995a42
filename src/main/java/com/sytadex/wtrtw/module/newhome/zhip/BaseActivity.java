/*
 * Base activity that calls Glide.with(this) when created and closes itself from a back-button
 * click handler.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

public class BaseActivity extends FragmentActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Glide.with(this);
    }
    /**
     * Has the public void method-taking-a-View shape that an XML onClick attribute requires.
     */
    public void onBackClick(View view){
        finish();
    }
}
