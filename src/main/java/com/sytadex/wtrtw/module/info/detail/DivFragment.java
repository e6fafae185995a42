/*
 * Lists one run split into per-kilometre pieces, built from the JSON string stored in the
 * arguments under "data". handleView shows the avatar, name and start day, then turns distance,
 * time, pace_average, time_sum and time_pace into a list of Piece rows that a PieceAdapter shows
 * in the RecyclerView. A run under one kilometre becomes a single row; otherwise each entry in the
 * "|"-separated time_sum gives one row. Parsing errors stop the work and are only logged.
 */
package com.sytadex.wtrtw.module.info.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.PieceAdapter;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.adapter.Piece;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DivFragment extends RunBaseFragment {
    @BindView(R.id.lpIvUser)
    CircleImageView lpIvUser;
    @BindView(R.id.lpTvName)
    TextView lpTvName;
    @BindView(R.id.lpTvTime)
    TextView lpTvTime;
    @BindView(R.id.lpRecyclerView)
    RecyclerView lpRecyclerView;
    @BindView(R.id.lpTvDuan)
    TextView lpTvDuan;
    @BindView(R.id.lpTvTimeTitle)
    TextView lpTvTimeTitle;
    @BindView(R.id.lpTvLength)
    TextView lpTvLength;
    @BindView(R.id.lpTvPace)
    TextView lpTvPace;
    Bundle lpBundle;
    /**
     * Created in handleView only when distance is present; it stays null otherwise.
     */
    BaseQuickAdapter lpBaseQuickAdapter;
    public static DivFragment newInstance(Bundle bundle) {

        DivFragment fragment = new DivFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_div;
    }

    @Override
    protected void managerArguments() {
        lpBundle = getArguments();
    }

    @Override
    public void setLangView() {
        lpTvDuan.setText(R.string.duan);
        lpTvTimeTitle.setText(R.string.time);
        lpTvLength.setText(R.string.length);
        lpTvPace.setText(R.string.pace);
    }

    @Override
    public void handleView(View view, Bundle save) {
        super.handleView(view, save);
        // Set before parsing so the list has a layout manager even when no adapter gets attached
        // because distance is missing or an exception is thrown.
        lpRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        try {
            String item = lpBundle.getString("data");
            JSONObject json = new JSONObject(item);
            String pic = json.getString("pic");
            Glide.with(_mActivity.getApplicationContext())
                    .load(pic)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_default)
                    .error(R.mipmap.ic_default)
                    .into(lpIvUser);
            String name = json.getString("username");
            lpTvName.setText(name);
            String stime = json.getString("starttime");
            lpTvTime.setText(stime.split(" ")[0]);
            String distance = json.getString("distance");
            List<Piece> listPiece = new ArrayList<>();
            //如果路程小于1
            if (!TextUtils.isEmpty(distance) && !"null".equals(distance)) {
                double d = Double.parseDouble(distance);
                if (d < 1) {
                    // In this single-row case "-" becomes the minute mark, unlike the
                    // per-kilometre branch below, which replaces "." instead.
                    String paceAverage = json.getString("pace_average");
                    Piece piece = new Piece();
                    piece.num = 1;
                    piece.time = json.getString("time");
                    piece.length = "<1km";
                    piece.pace = paceAverage.replaceAll("-", "'") + "''";
                    listPiece.add(piece);
                } else { //超过一公里的
                    String time_sum = json.getString("time_sum");
                    String time_pace = json.getString("time_pace");
                    if (!TextUtils.isEmpty(time_sum) && !"null".equals(time_sum)) {
                        // Both fields are split on a literal pipe, and index t is used for both
                        // arrays, so time_pace needs at least as many entries as time_sum.
                        String[] timeSum = time_sum.split("\\|");
                        String[] pace = time_pace.split("\\|");
                        // With time_sum "a|b|c", rows 1 and 2 are labelled "1km" and row 3 "<1km";
                        // a single entry gives one "<1km" row.
                        for (int t = 0; t < timeSum.length; t++) {
                            Piece piece = new Piece();
                            piece.num = t + 1;
                            piece.time = timeSum[t];
                            //最后一公里可能是<1或者可能是1
                            if (t == timeSum.length - 1 ){
                                piece.length = "<1km";
                            }else {
                                piece.length = "1km";
                            }
                            // Every "." becomes a minute mark and two quotes are appended, so
                            // "5.30" shows as 5'30''.
                            piece.pace = pace[t].replace(".", "'") + "''";
                            listPiece.add(piece);
                        }
                    }
                }
                lpRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
                lpBaseQuickAdapter = new PieceAdapter(R.layout.item_piece);
                lpRecyclerView.setAdapter(lpBaseQuickAdapter);
                // Rows are handed over only after the loop finishes; an empty or "null" time_sum
                // still attaches the adapter with an empty list.
                lpBaseQuickAdapter.setNewData(listPiece);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
