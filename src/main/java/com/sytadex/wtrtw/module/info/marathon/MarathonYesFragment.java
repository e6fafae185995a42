/*
 * Shows the marathon events the stored user has signed up for, in one recycler view. initLogic
 * sets up an empty list and makes one GET request carrying the uid from preferences. On success
 * the "data" string is parsed into Marath items that replace the list. Otherwise a toast or
 * handleError reports the problem.
 */
package com.sytadex.wtrtw.module.info.marathon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.MarathonAdapter;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.adapter.Marath;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 马拉松-当前用户已报名的
 */

public class MarathonYesFragment extends RunBaseFragment {

    @BindView(R.id.lpRecyclerView)
    RecyclerView lpRecyclerView;

    /**
     * Created in initLogic before getData, so the response callback finds it set.
     */
    BaseQuickAdapter lpBaseQuickAdapter;

    public static MarathonYesFragment newInstance(Bundle args) {
        MarathonYesFragment fragment = new MarathonYesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marathon_yes;
    }

    @Override
    protected void initLogic() {
        lpRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        lpBaseQuickAdapter = new MarathonAdapter(R.layout.item_marathon, null);
        lpBaseQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lpRecyclerView.setAdapter(lpBaseQuickAdapter);

        getData();
    }

    private void getData() {
        // The uid is read from preferences at request time and sent as a query parameter.
        OkGo.<JSONObject>get("https://api.app-backend.example/Interface/marathon/list_apply_dis.php").tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JSONObject>(_mActivity, true) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            // Any rt_code other than "0" shows the server's msg and leaves the
                            // list unchanged.
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                // org.json's getString turns a JSON null into the text "null", so
                                // a null data field arrives as that string, not as Java null. A
                                // missing key throws and goes to handleError.
                                String result = jsonObject.getString("data");
                                // Both an empty string and the literal "null" mean no sign-ups:
                                // the list keeps its items and the no_data toast is shown. For
                                // example, {"rt_code":"0","data":null} reaches the else branch.
                                if (!TextUtils.isEmpty(result)&&!"null".equals(result)) {
                                    List<Marath> lpMarathList = Convert.fromJson(result, new TypeToken<ArrayList<Marath>>() {
                                    }.getType());
                                    lpBaseQuickAdapter.setNewData(lpMarathList);
                                }else {
                                    showToast(R.string.no_data);
                                }
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            handleError(response);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        handleError(response);
                    }
                });
    }
}
