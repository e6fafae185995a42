/*
 * Fetches the user's total run distance from the server and lights up distance medals the user has
 * reached. initLogic starts the request. The callback parses the JSON reply and sets each medal
 * image, working up from 3 km. It stops at the first threshold not reached. On a non-zero rt_code
 * the server message is toasted. A network failure goes to handleError.
 */
package com.sytadex.wtrtw.module.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function : 勋章
 */
public class MedalFragment extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    /**
     * Seven medal images, one per distance threshold used in getUserMedal; their initial images
     * come from the layout.
     */
    @BindView(R.id.moIv100Km)
    ImageView moIv100Km;
    @BindView(R.id.moIv50Km)
    ImageView moIv50Km;
    @BindView(R.id.moIv42Km)
    ImageView moIv42Km;
    @BindView(R.id.moIv21Km)
    ImageView moIv21Km;
    @BindView(R.id.moIv10Km)
    ImageView moIv10Km;
    @BindView(R.id.moIv5Km)
    ImageView moIv5Km;
    @BindView(R.id.moIv3Km)
    ImageView moIv3Km;

    public static MedalFragment newInstance(Bundle bundle) {
        MedalFragment fragment = new MedalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medal;
    }

    @Override
    protected void initLogic() {
        // 获取勋章
        getUserMedal();
    }

    /**
     * Requests with the stored uid as a query parameter. The request is tagged with this fragment,
     * so it can be cancelled by tag. DialogCallback is given the activity, presumably to show
     * progress while the request runs.
     */
    private void getUserMedal() {
        OkGo.<String>get("https://api.sportsapp.example/Interface/run/run_long.php").tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<String>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject loJsonObject = new JSONObject(response.body());
                            // Only rt_code 0 reads data. Any other code shows the server's msg
                            // text.
                            if (loJsonObject.getInt("rt_code") == 0) {
                                JSONObject loData = loJsonObject.getJSONObject("data");
                                String lsKilometre = loData.getString("distances");
                                // A missing value may arrive as an empty string or the literal
                                // text "null"; both leave every medal unchanged.
                                if (!TextUtils.isEmpty(lsKilometre) && !lsKilometre.equals("null")) {
                                    float lfKilometre = Float.parseFloat(lsKilometre);
                                    // Thresholds are checked in ascending order, and each branch
                                    // is nested inside the previous one. Every reached medal gets
                                    // its _yes image. Only the first unreached one gets its _no
                                    // image, and medals above it keep their layout image. Example:
                                    // distances "25.5" lights 3, 5, 10 and 21, sets 42 to _no, and
                                    // leaves 50 and 100 as laid out.
                                    if (lfKilometre >= 3 ) {
                                        moIv3Km.setImageResource(R.mipmap.ic_medal_3_yes);
                                        if (lfKilometre >= 5 ) {
                                            moIv5Km.setImageResource(R.mipmap.ic_medal_5_yes);
                                            if (lfKilometre >= 10 ) {
                                                moIv10Km.setImageResource(R.mipmap.ic_medal_10_yes);
                                                // 21.09 and 42.19 are the half-marathon and marathon
                                                // distances cut to two decimals, compared as float
                                                // literals.
                                                if (lfKilometre >= 21.09f ) {
                                                    moIv21Km.setImageResource(R.mipmap.ic_medal_21_yes);
                                                    if (lfKilometre >= 42.19f ) {
                                                        moIv42Km.setImageResource(R.mipmap.ic_medal_42_yes);
                                                        if (lfKilometre >= 50 ) {
                                                            moIv50Km.setImageResource(R.mipmap.ic_medal_50_yes);
                                                            // The innermost level: reaching 50 km always sets
                                                            // the 100 km image one way or the other.
                                                            if (lfKilometre >= 100) {
                                                                moIv100Km.setImageResource(R.mipmap.ic_medal_100_yes);
                                                            } else {
                                                                moIv100Km.setImageResource(R.mipmap.ic_medal_100_no);
                                                            }
                                                        } else {
                                                            moIv50Km.setImageResource(R.mipmap.ic_medal_50_no);
                                                        }
                                                    } else {
                                                        moIv42Km.setImageResource(R.mipmap.ic_medal_42_no);
                                                    }
                                                } else {
                                                    moIv21Km.setImageResource(R.mipmap.ic_medal_21_no);
                                                }
                                            } else {
                                                moIv10Km.setImageResource(R.mipmap.ic_medal_10_no);
                                            }
                                        } else {
                                            moIv5Km.setImageResource(R.mipmap.ic_medal_5_no);
                                        }
                                    } else {
                                        moIv3Km.setImageResource(R.mipmap.ic_medal_3_no);
                                    }
                                }
                            } else {
                                showToast(loJsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed reply or a missing key is only logged; no medal is
                            // updated and no message is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures are handed to the shared error handler of the
                        // base fragment.
                        handleError(response);
                    }
                });
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.medal_title);
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        _mActivity.onBackPressed();
    }

}
