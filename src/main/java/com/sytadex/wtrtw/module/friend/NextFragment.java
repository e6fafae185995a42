/*
 * Lists upcoming marathon events and opens a sign-up page for the one tapped. initLogic sets the
 * page size and requests the activity list with complete set to "0". The response's data.future
 * array becomes MarathAct items, which replace or extend the adapter data. The item click handler
 * set in getAdapter needs a login, skips items whose state marks them as finished, and posts a
 * StartFragmentEvent carrying a MarathonDetailFragment.
 */
package com.sytadex.wtrtw.module.friend;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.GameAdapter;
import com.sytadex.wtrtw.base.RunBaseListFragment;
import com.sytadex.wtrtw.entity.result.MarathAct;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.info.marathon.MarathonDetailFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NextFragment extends RunBaseListFragment {
  /**
   * Created in getAdapter along with its click listener; the response callback fills it.
   */
  BaseQuickAdapter lpQuickAdapter;

  public static NextFragment newInstance(Bundle bundle) {
    NextFragment fragment = new NextFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    lpQuickAdapter = new GameAdapter(R.layout.item_game, null, false);
    lpQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap does nothing unless checkLogin returns true.
        if (checkLogin()) {
          // getItem returns null for a position outside the data, which the null check below
          // covers.
          MarathAct lmItem = (MarathAct) adapter.getItem(position);
          // finished events cannot be signed up for
          if (lmItem != null && !"已结束".equals(lmItem.state)) {
            Bundle loBundle = new Bundle();
            // The page address takes the event id and the uid saved in preferences as query
            // values.
            loBundle.putString("url", "https://api.race-portal.example/Interface/class/match_sign_up.html?marathon_id=" + lmItem.id + "&uid=" + LPPrefsUtil.getInstance().getString("uid"));
            // Navigation goes through EventBus, so whatever subscribes to StartFragmentEvent
            // starts the new fragment; this fragment holds no navigation reference.
            EventBus.getDefault().post(new StartFragmentEvent(MarathonDetailFragment.newInstance(loBundle)));
          }
        }
      }
    });
    return lpQuickAdapter;
  }

  @Override
  protected void initLogic() {
    super.initLogic();
    setPageSize(Integer.MAX_VALUE);
    // The request has no paging parameters, so the whole response is loaded as a single page.
    getDataSource();
  }

  @Override
  public void getDataSource() {
    OkGo.<JSONObject>get("https://api.race-portal.example/Interface/marathon/marathon_activity.php")
        .tag(this)
        .params("complete", "0")
        .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
          @Override
          public void onSuccess(Response<JSONObject> response) {
            JSONObject jsonObject = response.body();
            try {
              String rt_code = jsonObject.getString("rt_code");
              if ("0".equals(rt_code)) {
                // future holds JSON array text, which is decoded into MarathAct items.
                String  json = jsonObject.getJSONObject("data").getString("future");
                List<MarathAct> marathActs = Convert.fromJson(json, new TypeToken<ArrayList<MarathAct>>() {
                }.getType());
                // A null or empty list shows the no_data layout and leaves the existing items
                // alone.
                if (marathActs != null && marathActs.size() > 0) {
                  if (refreshOrLoadMore) {
                    lpQuickAdapter.addData(marathActs);
                  } else {
                    lpQuickAdapter.setNewData(marathActs);
                  }
                } else {
                  lpQuickAdapter.setEmptyView(R.layout.no_data);
                }
                // The refresh or load-more state ends whether or not any items arrived.
                if (!refreshOrLoadMore) {
                  onRefreshEnd();
                } else {
                  onLoadMoreEnd();
                }

              } else {
                handleError(response);
              }
            } catch (JSONException e) {
              // A malformed body goes to handleError, the same as a non-"0" rt_code.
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
