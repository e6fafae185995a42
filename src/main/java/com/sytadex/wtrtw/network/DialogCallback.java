package com.sytadex.wtrtw.network;

import android.app.Activity;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.base.JavaSimpleBean;
import com.sytadex.wtrtw.entity.base.RunException;
import com.sytadex.wtrtw.entity.result.EmptyResult;
import com.sytadex.wtrtw.entity.result.UserCode;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Converts the reply to the T of the anonymous subclass: JSONObject, String, or JavaBean&lt;X&gt;
 * (rt_code other than 0 goes to onError as a RunException).
 * quiet: no progress dialog (background loads); user actions pass false and get a KProgressHUD.
 * toastError: the default onError shows the failure as a toast.
 */
public abstract class DialogCallback<T> extends AbsCallback<T> {

    private Activity activity;
    private boolean quiet;
    private boolean toastError;
    private KProgressHUD hud;

    public DialogCallback(Activity activity, boolean quiet) {
        this(activity, quiet, false);
    }

    public DialogCallback(Activity activity, boolean quiet, boolean toastError) {
        this.activity = activity;
        this.quiet = quiet;
        this.toastError = toastError;
    }

    @Override
    public void onStart() {
        if (!quiet && activity != null && !activity.isFinishing()) {
            hud = KProgressHUD.create(activity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }
    }

    @Override
    public void onFinish() {
        if (hud != null && hud.isShowing() && !activity.isDestroyed()) hud.dismiss();
        hud = null;
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (e != null) e.printStackTrace();
        if (toastError && activity != null) {
            LpToastUtil.show(activity, e instanceof RunException ? ((RunException) e).msg : "网络请求失败");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String body = response.body().string();
        if (type == JSONObject.class) return (T) new JSONObject(body);
        if (type == String.class) return (T) body;
        Gson gson = new Gson();
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == JavaBean.class) {
            JavaSimpleBean simple = gson.fromJson(body, JavaSimpleBean.class);
            if (simple.rt_code != 0) throw new RunException(simple.msg);
            Type data = ((ParameterizedType) type).getActualTypeArguments()[0];
            // These replies carry nothing that is read, and their data may be "", [] or null.
            if (data == EmptyResult.class || data == UserCode.class) return (T) simple.toJavaBean();
        }
        return gson.fromJson(body, type);
    }
}
