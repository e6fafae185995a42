/*
 * Binds RunFragment's five view fields to views found in the inflated layout and sets them back to
 * null on unbind.
 */
package com.sytadex.wtrtw.module.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class RunFragment_ViewBinding implements Unbinder {
	private RunFragment target;

	/**
	 * Each lookup requires a view with the given ID and type; if one is missing or of another
	 * type, ButterKnife throws with the field name in the message.
	 */
	@UiThread
	public RunFragment_ViewBinding(RunFragment target, View source) {
		this.target = target;

		target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
		target.txtArea = Utils.findRequiredViewAsType(source, R.id.txtArea, "field 'txtArea'", TextView.class);
		target.txtBushu = Utils.findRequiredViewAsType(source, R.id.txtBushu, "field 'txtBushu'", TextView.class);
		target.txtTianqi = Utils.findRequiredViewAsType(source, R.id.txtTianqi, "field 'txtTianqi'", TextView.class);
	}

	/**
	 * Clears target first, so a second call fails with IllegalStateException, then sets every
	 * bound field to null so the fragment stops holding its views; RunFragment's null check on
	 * txtArea depends on this.
	 */
	@Override
	@CallSuper
	public void unbind() {
		RunFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.flContent = null;
		target.radioGroup = null;
		target.txtArea = null;
		target.txtBushu = null;
		target.txtTianqi = null;
	}
}
