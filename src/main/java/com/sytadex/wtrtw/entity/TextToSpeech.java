/*
 * Declares an Activity that also acts as a text-to-speech init listener, though it adds no
 * behaviour of its own.
 */
package com.sytadex.wtrtw.entity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * The interface is fully qualified because this class's own name hides the platform TextToSpeech.
 */
public class TextToSpeech extends Activity implements android.speech.tts.TextToSpeech.OnInitListener{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInit(int status) {

    }
}
