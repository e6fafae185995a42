/*
 * Binds EditUserFragment's profile screen. Twenty views, mostly label and value text pairs for
 * nickname, signature, gender, km, weight, birthday, province and card id, are looked up in the
 * inflated source and stored on the fragment. Eleven views, the back icon and ten lpLl views, get
 * click listeners that call the fragment's handlers. The constructor is annotated for the UI
 * thread and needs a source that contains every id, because each lookup is required. unbind undoes
 * this once: it clears the fragment's fields, then removes the listeners from the views it kept.
 */
package com.sytadex.wtrtw.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserFragment_ViewBinding implements Unbinder {
    /**
     * Refers to the fragment only between construction and unbind. Its null value after unbind
     * also marks the binding as already cleared.
     */
    private EditUserFragment target;

    /**
     * The click-only views are not fields of the fragment, so these references are the only way
     * unbind can reach them to remove their listeners.
     */
    private View lpIvBackView;
    private View lpLlPhotoView;
    private View lpLlModifyPwdView;
    private View lpLlNickNameView;
    private View lpLlSignView;
    private View lpLlGenderView;
    private View lpLlKmView;
    private View lpLlWeightView;
    private View lpLlBirthdayView;
    private View lpLlProvinceView;
    private View lpLlCardIdView;

    /**
     * Each lookup throws if its id is missing from source, and the message names the field or
     * method. A layout mismatch fails here instead of surfacing later as a null field or a dead
     * click.
     */
    @UiThread
    public EditUserFragment_ViewBinding(final EditUserFragment target, View source) {
        this.target = target;

        // view is reused for each clickable lookup below. Its value is copied into the matching
        // field before the next lookup overwrites it.
        View view;
        target.lpTvPhoto = Utils.findRequiredViewAsType(source, R.id.lpTvPhoto, "field 'lpTvPhoto'", TextView.class);
        // findRequiredViewAsType also checks the type. If lpIvUser were not a CircleImageView, the
        // cast failure is reported with the field description.
        target.lpIvUser = Utils.findRequiredViewAsType(source, R.id.lpIvUser, "field 'lpIvUser'", CircleImageView.class);
        target.lpTvNickName = Utils.findRequiredViewAsType(source, R.id.lpTvNickName, "field 'lpTvNickName'", TextView.class);
        target.lpTvNickNameValue = Utils.findRequiredViewAsType(source, R.id.lpTvNickNameValue, "field 'lpTvNickNameValue'", TextView.class);
        target.lpTvSign = Utils.findRequiredViewAsType(source, R.id.lpTvSign, "field 'lpTvSign'", TextView.class);
        target.lpTvSignValue = Utils.findRequiredViewAsType(source, R.id.lpTvSignValue, "field 'lpTvSignValue'", TextView.class);
        target.lpTvGender = Utils.findRequiredViewAsType(source, R.id.lpTvGender, "field 'lpTvGender'", TextView.class);
        target.lpTvGenderValue = Utils.findRequiredViewAsType(source, R.id.lpTvGenderValue, "field 'lpTvGenderValue'", TextView.class);
        target.lpTvKm = Utils.findRequiredViewAsType(source, R.id.lpTvKm, "field 'lpTvKm'", TextView.class);
        target.lpTvKmValue = Utils.findRequiredViewAsType(source, R.id.lpTvKmValue, "field 'lpTvKmValue'", TextView.class);
        target.lpTvWeight = Utils.findRequiredViewAsType(source, R.id.lpTvWeight, "field 'lpTvWeight'", TextView.class);
        target.lpTvWeightValue = Utils.findRequiredViewAsType(source, R.id.lpTvWeightValue, "field 'lpTvWeightValue'", TextView.class);
        target.lpTvBirthday = Utils.findRequiredViewAsType(source, R.id.lpTvBirthday, "field 'lpTvBirthday'", TextView.class);
        target.lpTvBirthdayValue = Utils.findRequiredViewAsType(source, R.id.lpTvBirthdayValue, "field 'lpTvBirthdayValue'", TextView.class);
        target.lpTvProvince = Utils.findRequiredViewAsType(source, R.id.lpTvProvince, "field 'lpTvProvince'", TextView.class);
        target.lpTvProvinceValue = Utils.findRequiredViewAsType(source, R.id.lpTvProvinceValue, "field 'lpTvProvinceValue'", TextView.class);
        target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
        target.lpTvCardId = Utils.findRequiredViewAsType(source, R.id.lpTvCardId, "field 'lpTvCardId'", TextView.class);
        target.lpTvCardIdValue = Utils.findRequiredViewAsType(source, R.id.lpTvCardIdValue, "field 'lpTvCardIdValue'", TextView.class);
        target.lpTvModifyPwd = Utils.findRequiredViewAsType(source, R.id.lpTvModifyPwd, "field 'lpTvModifyPwd'", TextView.class);
        // From here on, views are bound only for their clicks. The description strings name just a
        // method, and nothing is assigned on the fragment.
        view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
        lpIvBackView = view;
        // Each listener calls through the final target parameter, not this.target, so it keeps
        // reaching the fragment for as long as the view holds the listener. unbind removes the
        // listeners to end that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackListener();
            }
        });
        // The photo, password, nickname, signature, gender, km, weight, birthday, province and
        // card id views all follow the same three steps: look up, remember for unbind, and attach
        // a debouncing listener that calls one handler.
        view = Utils.findRequiredView(source, R.id.lpLlPhoto, "method 'onClickPhoto'");
        lpLlPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.lpLlModifyPwd, "method 'onClickModifyPwd'");
        lpLlModifyPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickModifyPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.lpLlNickName, "method 'onClickNickName'");
        lpLlNickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNickName();
            }
        });
        view = Utils.findRequiredView(source, R.id.lpLlSign, "method 'onClickSign'");
        lpLlSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSign();
            }
        });
        view = Utils.findRequiredView(source, R.id.lpLlGender, "method 'onClickGender'");
        lpLlGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGender();
            }
        });
        view = Utils.findRequiredView(source, R.id.lpLlKm, "method 'onClickKm'");
        lpLlKmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKm();
            }
        });
        view = Utils.findRequiredView(source, R.id.lpLlWeight, "method 'onClickWeight'");
        lpLlWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWeight();
            }
        });
        view = Utils.findRequiredView(source, R.id.lpLlBirthday, "method 'onClickBirthday'");
        lpLlBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBirthday();
            }
        });
        view = Utils.findRequiredView(source, R.id.lpLlProvince, "method 'onClickProvince'");
        lpLlProvinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickProvince();
            }
        });
        // The card id view is the last binding. A new clickable view needs a field, a block like
        // this one, and the matching two lines in unbind.
        view = Utils.findRequiredView(source, R.id.lpLlCardId, "method 'onClickCardId'");
        lpLlCardIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCardId();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the method clear the field and still null out the
        // fragment's views. A null here means unbind already ran, so it throws
        // IllegalStateException.
        EditUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the fragment's references to the old view tree, so those views can
        // be collected while the fragment object lives on.
        target.lpTvPhoto = null;
        target.lpIvUser = null;
        target.lpTvNickName = null;
        target.lpTvNickNameValue = null;
        target.lpTvSign = null;
        target.lpTvSignValue = null;
        target.lpTvGender = null;
        target.lpTvGenderValue = null;
        target.lpTvKm = null;
        target.lpTvKmValue = null;
        target.lpTvWeight = null;
        target.lpTvWeightValue = null;
        target.lpTvBirthday = null;
        target.lpTvBirthdayValue = null;
        target.lpTvProvince = null;
        target.lpTvProvinceValue = null;
        target.lpTvToolBarTitle = null;
        target.lpTvCardId = null;
        target.lpTvCardIdValue = null;
        target.lpTvModifyPwd = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would otherwise keep the fragment reachable from the views.
        lpIvBackView.setOnClickListener(null);
        lpIvBackView = null;
        lpLlPhotoView.setOnClickListener(null);
        lpLlPhotoView = null;
        lpLlModifyPwdView.setOnClickListener(null);
        lpLlModifyPwdView = null;
        lpLlNickNameView.setOnClickListener(null);
        lpLlNickNameView = null;
        lpLlSignView.setOnClickListener(null);
        lpLlSignView = null;
        lpLlGenderView.setOnClickListener(null);
        lpLlGenderView = null;
        lpLlKmView.setOnClickListener(null);
        lpLlKmView = null;
        lpLlWeightView.setOnClickListener(null);
        lpLlWeightView = null;
        lpLlBirthdayView.setOnClickListener(null);
        lpLlBirthdayView = null;
        lpLlProvinceView.setOnClickListener(null);
        lpLlProvinceView = null;
        // Each of the eleven views kept by the constructor gets the same pair of lines. Leaving
        // one out would keep its listener pointing at the fragment.
        lpLlCardIdView.setOnClickListener(null);
        lpLlCardIdView = null;
    }
}
