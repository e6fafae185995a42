/*
 * Shows invite statistics for the user. One request returns how many friends were invited, the
 * points earned, the invite code, and a list of invited phones with times, and its callback fills
 * all of them. initLogic sets the title and calls getData. The view binding is set up in
 * onCreateView and released through unbinder in onDestroyView.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendFragment extends RunBaseFragment {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtNum)
    TextView txtNum;
    @BindView(R.id.txtIntegal)
    TextView txtIntegal;
    @BindView(R.id.txtInviteCode)
    TextView txtInviteCode;
    @BindView(R.id.linAdd)
    LinearLayout linAdd;
    @BindView(R.id.btnInvite)
    Button btnInvite;
    /**
     * Set by onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    public static InviteFriendFragment newInstance() {

        Bundle args = new Bundle();

        InviteFriendFragment fragment = new InviteFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitefriend;
    }

    @Override
    protected void initLogic() {
        tvTitle.setText("邀请好友");
        getData();
    }


    @OnClick({R.id.imgBack, R.id.btnInvite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // The back icon closes the page through the activity's back handling.
                _mActivity.onBackPressed();
                break;
            case R.id.btnInvite:

                break;
        }
    }

    /**
     * 动态添加布局
     *
     * @param llData
     */
    private void addData(List<HashMap<String, Object>> llData) {
        // Clears old rows so a reload replaces the list rather than appending to it.
        linAdd.removeAllViews();
        for (int i = 0; i < llData.size(); i++) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.item_invited, null);
            TextView tvPhone = view.findViewById(R.id.txtPhone);
            // Each entry must carry phone and time keys, and each one becomes one inflated row.
            tvPhone.setText(llData.get(i).get("phone").toString());
            TextView txtTime = view.findViewById(R.id.txtTime);
            txtTime.setText(llData.get(i).get("time").toString());
            linAdd.addView(view);
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        OkGo.<JSONObject>get("https://api.sportsapp.example/Integral/about_integral/invite_friend.php")
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                // The list is built only when desc is non-null and converts to a
                                // non-empty list, while the counters below are set either way.
                                if (JsonUtils.getJSONObject(jsonObject, "data").getString("desc") != null) {
                                    List<HashMap<String, Object>> llData = JsonUtils.changeGsonToListMap(JsonUtils
                                            .getJSONObject(jsonObject, "data")
                                            .getString("desc"));
                                    if (llData != null && llData.size() > 0) {
                                        addData(llData);
                                    }
                                }
                                JSONObject jsonData = JsonUtils.getJSONObject(jsonObject, "data");
                                // Prepending "" turns the int into text, because setText(int)
                                // would treat the number as a string resource id.
                                txtNum.setText("" + jsonData.getInt("count"));
                                txtIntegal.setText("" + jsonData.getInt("integral"));
                                // A missing count, integral or invite_code key throws
                                // JSONException, and then handleError runs.
                                txtInviteCode.setText("" + jsonData.getString("invite_code"));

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder returned for this view so that onDestroyView can release the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the references to the old view's widgets.
        unbinder.unbind();
    }
}
