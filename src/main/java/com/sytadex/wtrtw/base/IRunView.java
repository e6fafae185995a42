/*
 * Declares the setup callbacks a screen provides: saved-state data, language-dependent text, and
 * listeners.
 */
package com.sytadex.wtrtw.base;

import android.os.Bundle;

public interface IRunView {
    /**
     * 初始化数据
     */
    void initData(Bundle savedInstanceState);

    void setLangView();

    void setListener();

}
