/*
 * Binds one game row from a HashMap and supports two key sets. Maps that contain "home_banner_img"
 * use name, game_time, area, status and counts; all others use name, countdown, address, state,
 * participants and images. Glide loads the image with bg_noimg as both placeholder and error
 * image. The join icon hands the row's map to an optional listener.
 */
package com.sytadex.wtrtw.module.newhome.zhip.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.app.RApplication;

import java.util.HashMap;

public class GameListAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {
    /**
     * Null until setOnJoinGame is called; taps on the join icon are ignored until then.
     */
    private OnJoinGame onJoinGame;

    public GameListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HashMap<String, Object> item) {
        // The presence of this key alone picks the layout of fields. Every key read in the chosen
        // branch must be present and non-null, or toString throws a NullPointerException.
        if (item.containsKey("home_banner_img")) {
            helper.setText(R.id.tvTitle, item.get("name").toString());
            helper.setText(R.id.tvDaojishi, "时间:" + item.get("game_time").toString());
            helper.setText(R.id.tvLoaction, item.get("area").toString());
            helper.setText(R.id.txtDist, item.get("status").toString());

            helper.setText(R.id.tvNum, "参赛人数:" + item.get("counts").toString());
            Glide.with(RApplication.getInstance())
                    .load(item.get("home_banner_img"))
                    .dontAnimate()
                    .placeholder(R.drawable.bg_noimg)
                    .error(R.drawable.bg_noimg)
                    .into((ImageView) helper.getView(R.id.ivGame));
        } else {
            helper.setText(R.id.tvTitle, item.get("name").toString());
            helper.setText(R.id.tvDaojishi, "倒计时:" + item.get("countdown").toString());
            helper.setText(R.id.tvLoaction, item.get("address").toString());
            helper.setText(R.id.txtDist, "" + item.get("state").toString());

            helper.setText(R.id.tvNum, "参赛人数:" + item.get("participants").toString());
            Glide.with(RApplication.getInstance())
                    .load(item.get("images"))
                    .dontAnimate()
                    .placeholder(R.drawable.bg_noimg)
                    .error(R.drawable.bg_noimg)
                    .into((ImageView) helper.getView(R.id.ivGame));
        }

        // The listener is set again on every bind because rows are recycled; each one captures
        // this row's item, so a recycled row reports its current data.
        helper.getView(R.id.ivJoinGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onJoinGame != null) {
                    onJoinGame.onClick(item);
                }
            }
        });
    }

    public interface OnJoinGame {
        void onClick(HashMap<String, Object> data);
    }

    public void setOnJoinGame(OnJoinGame onJoinGame) {
        this.onJoinGame = onJoinGame;
    }
}
