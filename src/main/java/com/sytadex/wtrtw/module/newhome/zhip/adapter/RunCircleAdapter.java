/*
 * Feeds a RecyclerView with post cards built from string-keyed maps, optionally preceded by one
 * header view at position 0. View type 1 marks the header and type 2 every card. getItemCount,
 * getItemViewType and onBindViewHolder all shift positions by one while a header is set. Binding a
 * card fills its texts and images and sizes the picture or the card from the screen width. It also
 * wires two clicks: the card posts an event that opens the post's details, and the like area sends
 * a request and, on success, flips the stored like count and state.
 */
package com.sytadex.wtrtw.module.newhome.zhip.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.msg.TalkDetailsFragment;
import com.sytadex.wtrtw.module.newhome.zhip.tools.ToolUtils;
import com.sytadex.wtrtw.module.newhome.zhip.view.CircleImageView;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RunCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for screen metrics, Glide loads, the request callback and toasts.
     */
    private FragmentActivity context;
    /**
     * One map per card. setDatas replaces the list object itself, while addDatas appends to
     * whichever list is current, so a list passed to setDatas must support addAll.
     */
    private List<HashMap<String, Object>> datas;
    /**
     * When non-null, this view occupies adapter position 0 and pushes every card down by one
     * position.
     */
    private View mHeaderView;

    public RunCircleAdapter(FragmentActivity context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public List<HashMap<String, Object>> getDatas() {
        return datas;
    }

    public void setDatas(List<HashMap<String, Object>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<HashMap<String, Object>> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header, position 0 gives 1 and position 3 gives 2 and is bound from
        // datas index 2; without a header every position gives 2.
        return mHeaderView != null && position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            // The holder wraps the adapter's single header view itself rather than inflating a new
            // one.
            holder = new BannerHolder(mHeaderView);
        } else {
            // attachToRoot false leaves adding the row to RecyclerView, while parent still
            // supplies the layout params for the row's root.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_runcircle, parent, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder helper, int position) {
        if (getItemViewType(position) == 1) {
            // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; any other
            // manager gives a ClassCastException. The header must contain linBanners.
            StaggeredGridLayoutManager.LayoutParams clp = (StaggeredGridLayoutManager.LayoutParams) ((BannerHolder) helper).linBanners.getLayoutParams();
            // Example: a 1080-pixel screen at density 3 gives width 1080 - 30 = 1050 and banner
            // height (int)(1050 * 0.45) = 472.
            int width = (int) (ToolUtils.getScreenWidth(context) - 10 * ToolUtils.getDensity(context));
            int height = (int) (width * 0.45);
            clp.height = height;
            ((BannerHolder) helper).linBanners.setLayoutParams(clp);
            // Full span lets the header stretch across every column of the staggered grid.
            clp.setFullSpan(true);
        } else {
            // Shifts by one past the header. Every key read below (username, content, time,
            // points, pic_2, zan, count_com, exist, id) must be non-null, since toString() on a
            // missing entry throws NullPointerException.
            final Map<String, Object> bean = datas.get(mHeaderView != null ? position - 1 : position);
            ((MyViewHolder) helper).txtName.setText(bean.get("username").toString());
            ((MyViewHolder) helper).txtContent.setText(bean.get("content").toString());
            ((MyViewHolder) helper).txtTime.setText(ToolUtils.getTimeName(bean.get("time").toString()));
            ((MyViewHolder) helper).imgAgree.setSelected("1".equals(bean.get("exist").toString()));

            // points holds the location text, and every "(null)" in it is removed, so "Park(null)"
            // shows as "Park".
            String location = bean.get("points").toString();
            if (location.contains("(null)")){
                location = location.replace("(null)","");
            }
            ((MyViewHolder) helper).txtLoaction.setText(location);
            // pic_2 is the avatar URL; Glide shows ic_default if loading it fails.
            Glide.with(context).load(bean.get("pic_2").toString()).error(R.mipmap.ic_default).into(((MyViewHolder) helper).imgHead);

            // A card has a picture only when pic_1 is present and non-empty. pic_1 is the only key
            // in this method that is checked for null.
            if (bean.get("pic_1") != null && !TextUtils.isEmpty(bean.get("pic_1").toString())) {
                ((MyViewHolder) helper).imgRun.setVisibility(View.VISIBLE);
                // Example: 1080 pixels at density 3 gives (1080 - 150) / 2 = 465, a 465-pixel
                // square.
                int imgWidths = (int) (ToolUtils.getScreenWidth(context) - 50 * ToolUtils.getDensity(context)) / 2;
                int imgHeights = imgWidths;
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((MyViewHolder) helper).imgRun.getLayoutParams();
                lp.width = imgWidths;
                lp.height = imgHeights;
                ((MyViewHolder) helper).imgRun.setLayoutParams(lp);
                // The card grows with the picture again, after a card without one.
                LinearLayout.LayoutParams bg = (LinearLayout.LayoutParams) ((MyViewHolder) helper).linBg.getLayoutParams();
                bg.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                ((MyViewHolder) helper).linBg.setLayoutParams(bg);

                Glide.with(context).load(bean.get("pic_1").toString()).error(R.drawable.bg_noimg).into(((MyViewHolder) helper).imgRun);
            } else {
                ((MyViewHolder) helper).imgRun.setVisibility(View.GONE);
                // Without a picture the card gets a fixed height of half the screen plus 60
                // pixels, for example 1080 / 2.0 + 60 = 600. Recycled holders keep their last
                // params, which is why both branches set the card height.
                int height = (int) ((ToolUtils.getScreenWidth(context) / 2.0) + 60);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((MyViewHolder) helper).linBg.getLayoutParams();
                lp.height = height;
                ((MyViewHolder) helper).linBg.setLayoutParams(lp);
            }

            ((MyViewHolder) helper).txtContent.setText(bean.get("content").toString());

            // A like count that is empty or the literal text "null" shows as 0; the comment count
            // below follows the same rule.
            final String lsZanCount = bean.get("zan").toString();
            ((MyViewHolder) helper).txtAgree.setText(
                    !TextUtils.isEmpty(lsZanCount) && !lsZanCount.equals("null") ? lsZanCount : "0"
            );
            String comCount = bean.get("count_com").toString();
            ((MyViewHolder) helper).txtComment.setText(
                    !TextUtils.isEmpty(comCount) && !comCount.equals("null") ? comCount : "0"
            );

            ((MyViewHolder) helper).linBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast holds because datas stores HashMap entries. HashMap is
                    // Serializable, so the whole map can go into the Bundle.
                    HashMap<String, Object> lmItem = (HashMap<String, Object>) bean;
                    Bundle loBundle = new Bundle(); // 传递的信息
                    loBundle.putSerializable("talk_info", lmItem);
                    // The new details fragment is sent on the default EventBus; whichever
                    // subscriber handles StartFragmentEvent performs the navigation.
                    EventBus.getDefault().post(new StartFragmentEvent(TalkDetailsFragment.newInstance(loBundle)));
                }
            });

            ((MyViewHolder) helper).linZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the uid stored in preferences and this post's id. The request is
                    // tagged with the click listener, which OkGo can use to cancel it.
                    OkGo.<JSONObject>get("https://api.sample-host.example/Interface/praise/zan_insert.php")
                            .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                            .params("topic_id", bean.get("id").toString())
                            .tag(this).execute(new DialogCallback<JSONObject>(context, false, false) {
                        @Override
                        public void onSuccess(Response<JSONObject> response) {
                            JSONObject jsonObject = response.body();
                            try {
                                String rt_code = jsonObject.getString("rt_code");
                                // rt_code "0" means the like was switched: on for a post not
                                // yet liked, off for a liked one. Any other code shows the
                                // server's msg.
                                if ("0".equals(rt_code)) {
                                    // Example: zan "5" with exist "1" becomes 4 with exist "0",
                                    // and zan "5" with exist "0" becomes 6 with exist "1".
                                    int zan;
                                    String lsCount = bean.get("zan").toString();
                                    boolean liked = "1".equals(bean.get("exist").toString());

                                    if (!TextUtils.isEmpty(lsCount) && !lsCount.equals("null")) {
                                        // Counts from the row's map, which keeps the new count and
                                        // state for the next bind. A non-numeric zan throws
                                        // NumberFormatException here, which the JSONException
                                        // catch does not cover.
                                        zan = Integer.valueOf(lsCount) + (liked ? -1 : 1);
                                    } else {
                                        // With no stored count the result is 1, whichever way the
                                        // like was switched.
                                        zan = 1;
                                    }
                                    // Stored back as strings, so the toString reads in
                                    // onBindViewHolder see the same form they were given.
                                    bean.put("zan", "" + zan);
                                    bean.put("exist", liked ? "0" : "1");
                                    ((MyViewHolder) helper).txtAgree.setText("" + zan);
                                    ((MyViewHolder) helper).imgAgree.setSelected(!liked);
                                } else {
                                    // msg must exist in the response, or getString throws the
                                    // JSONException caught below.
                                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed response is only printed, and the row keeps its old
                                // count and state.
                                e.printStackTrace();
                            }
                        }

                        // A failed request leaves the row unchanged, and nothing is shown here.
                        @Override
                        public void onError(Response<JSONObject> response) {

                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: five maps with a header give six rows.
        return mHeaderView == null ? datas.size() : datas.size() + 1;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgHead)
        CircleImageView imgHead;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.imgRun)
        ImageView imgRun;
        @BindView(R.id.txtContent)
        TextView txtContent;
        @BindView(R.id.txtLoaction)
        TextView txtLoaction;
        @BindView(R.id.txtComment)
        TextView txtComment;
        @BindView(R.id.txtAgree)
        TextView txtAgree;
        @BindView(R.id.linBg)
        LinearLayout linBg;
        @BindView(R.id.linCom)
        LinearLayout linCom;
        @BindView(R.id.linZan)
        LinearLayout linZan;
        @BindView(R.id.imgAgree)
        ImageView imgAgree;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The Unbinder returned here is not kept, so this holder's fields stay bound for its
            // lifetime.
            ButterKnife.bind(this, itemView);
        }
    }


    public class BannerHolder extends RecyclerView.ViewHolder {
        LinearLayout linBanners;
        ConvenientBanner banner;

        public BannerHolder(View itemView) {
            super(itemView);
            // Either lookup returns null if the header lacks that id; onBindViewHolder reads
            // linBanners' layout params, so the header must contain it.
            banner = itemView.findViewById(R.id.lpBannerView);
            linBanners = itemView.findViewById(R.id.linBanners);
        }
    }


}
