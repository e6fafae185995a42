/*
 * Lists items that can be bought with points in a two-column grid and opens an item's detail page
 * or the order list. initLogic sets up the title bar, builds the adapter and grid, then fetches
 * the item list. A successful response with at least one entry replaces the adapter's list.
 * Opening details or orders requires checkLogin to pass, and navigation works by posting a
 * StartFragmentEvent rather than by a direct fragment transaction.
 */
package com.sytadex.wtrtw.module.newhome;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.newhome.zhip.GoodsDetailFragment;
import com.sytadex.wtrtw.module.newhome.zhip.MyOrderFrt;
import com.sytadex.wtrtw.module.newhome.zhip.adapter.BaseRecyclerAdapter;
import com.sytadex.wtrtw.module.newhome.zhip.adapter.BaseRecyclerHolder;
import com.sytadex.wtrtw.module.newhome.zhip.tools.ToolUtils;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralShopFragment extends RunBaseFragment {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds one map per item, keyed by the JSON field names good_name, integral, pictrue and id.
     * It is created in initRecycler, which must run before getData fills it.
     */
    private BaseRecyclerAdapter<HashMap<String,Object>> adapter;

    public static IntegralShopFragment newInstance() {
        Bundle args = new Bundle();
        IntegralShopFragment fragment = new IntegralShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_shop;
    }

    @Override
    protected void initLogic() {
        initView();
        initRecycler();
        getData();
    }

    private void initView(){
        tvTitle.setText("商城");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_theorder3x);
    }

    private void initRecycler(){
        adapter=new BaseRecyclerAdapter<HashMap<String, Object>>(_mActivity,R.layout.item_intergral_shop) {
            @Override
            public void convert(BaseRecyclerHolder holder, final HashMap<String, Object> item, int position, boolean isScrolling) {
                holder.setText(R.id.tvName,item.get("good_name").toString());
                holder.setText(R.id.tvPrice,item.get("integral").toString());
                // Each image height comes from half the screen width after removing 40dp of
                // spacing, scaled to 80%. For example, a 1080px screen at density 3 gives
                // (1080-120)/2 = 480, so the height is 384px. Only the height is applied; the
                // width stays MATCH_PARENT.
                int width= (int) ((ToolUtils.getScreenWidth(_mActivity)-40*ToolUtils.getDensity(_mActivity))/2);
                int height= (int) (width*0.8);
                holder.setLinearParams(R.id.ivGoods, LinearLayout.LayoutParams.MATCH_PARENT,height);
                // If the image fails to load, bg_noimg is shown instead.
                Glide.with(context).load(item.get("pictrue").toString()).error(R.drawable.bg_noimg).into( (ImageView) holder.getView(R.id.ivGoods));
                // The listener is set again on every bind, so a recycled row always opens the item
                // currently bound to it, read from the final item captured here.
                holder.getView(R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkLogin()){
                            EventBus.getDefault().post(new StartFragmentEvent(GoodsDetailFragment.newInstance(item.get("id").toString())));
                        }
                    }
                });
            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void getData(){
        OkGo.<JSONObject>get("https://api.runapp.example/Integral/about_integral/shop_list.php").tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity,true,false) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject=response.body();
                try {
                    String  rt_code=jsonObject.getString("rt_code");
                    if("0".equals(rt_code)){
                        List<HashMap<String,Object>> llData= JsonUtils.changeGsonToListMap(jsonObject.getString("data"));
                        // A null or empty list leaves the adapter's current contents unchanged
                        // instead of clearing them.
                        if (llData!=null&&llData.size()>0){
                            adapter.setList(llData);
                        }
                    }else{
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

    @OnClick({R.id.imgBack, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                _mActivity.onBackPressed();
                break;
            case R.id.ivRight:
                // The order list opens only when checkLogin returns true.
                if (checkLogin()){
                    EventBus.getDefault().post(new StartFragmentEvent(MyOrderFrt.newInstance()));
                }

                break;
        }
    }

}
