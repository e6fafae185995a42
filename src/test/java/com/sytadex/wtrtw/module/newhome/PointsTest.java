/*
 * Exercises the points screens opened from the My tab (balance and daily sign-in, history, shop,
 * good detail and exchange, orders, invites) against the stub server. Each test checks what the
 * screens show and, through server(), what the server then holds. open and show sign in, launch,
 * tap the My tab and then an entry; openGood also waits for the shop's six goods and taps one.
 * Because the screens load asynchronously, tests poll with until rather than asserting right away.
 * Balances follow from the seeded 150: sign-in adds 10, and an exchange subtracts the good's
 * price.
 */
package com.sytadex.wtrtw.module.newhome;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.newhome.zhip.ExchangeSucFragment;
import com.sytadex.wtrtw.module.newhome.zhip.GoodsDetailFragment;
import com.sytadex.wtrtw.module.newhome.zhip.InviteFriendFragment;
import com.sytadex.wtrtw.module.newhome.zhip.MyOrderFragment;
import com.sytadex.wtrtw.module.newhome.zhip.MyOrderFrt;
import com.sytadex.wtrtw.module.newhome.zhip.WebFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points screens the My tab opens, against the stub server. The phone 13800000010 has seed
 * records: 4 invited friends (+200) and 2 orders, 跑步袜 shipped (-30) and 运动毛巾 unshipped (-20),
 * so its balance starts at 150.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /**
     * The phone whose seed records the class comment lists.
     */
    private static final String SEEDED = "13800000010";
    private RunActivity activity;
    /**
     * Set by open or by a test's own signIn, and used in every server() query.
     */
    private String uid;

    @Test
    public void signInAddsPointsOnceADayAndHelpOpensTheRules() throws Exception {
        open(SEEDED, R.id.linInteg);
        // The seeded balance, loaded from the server.
        until(R.id.txtIntegal, "150");
        view(R.id.txtSign).performClick();
        // Sign-in adds 10: 150 becomes 160.
        until(R.id.txtIntegal, "160");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // On success, the app records today's date in prefs, in the default locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), LPPrefsUtil.getInstance().getString("SignTime"));
        // Leaving and reopening the screen reloads the balance, which is still 160; the sign
        // button now shows the done label and can no longer be tapped.
        view(R.id.imgBack).performClick();
        idle();
        activity.findViewById(R.id.linInteg).performClick();
        until(R.id.txtIntegal, "160");
        assertEquals("已签到", text(R.id.txtSign));
        assertFalse(view(R.id.txtSign).isClickable());

        view(R.id.ivRight).performClick();
        idle();
        assertTrue(TestServer.top(activity) instanceof WebFragment);
        assertEquals("积分说明", text(R.id.lpTvToolBarTitle));
        // The WebView is the first child of the lpNeS container; its shadow reports the last URL
        // it loaded.
        String url = shadowOf((WebView) ((ViewGroup) view(R.id.lpNeS)).getChildAt(0)).getLastLoadedUrl();
        // The page written for another host opens on the api_server server, which serves it
        assertEquals(TestServer.start().base + "Integral/about_integral/integral_about.html", url);
        // Fetches the same page outside the app to check that the server actually serves the rules
        // text.
        assertTrue(fetch(url.substring(TestServer.start().base.length())).contains("每日签到：每天一次，+10积分"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        uid = TestServer.signIn("13800000011", "123456");
        // Signs in directly on the server first; rt_code "0" is the success code throughout this
        // file.
        assertEquals("0", server("Interface/sign_in/signin_credit.php?user_id=" + uid).getString("rt_code"));
        show(R.id.linInteg);
        until(R.id.txtIntegal, "10");
        view(R.id.txtSign).performClick();
        // The app's own tap is then refused by the server, which shows up as a toast.
        until(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // Still 10, so the refused attempt credited nothing.
        assertEquals(10, server("Integral/about_integral/acquire_integral.php?uid=" + uid).getJSONObject("data").getInt("interal"));
        // A refused sign-in writes no SignTime.
        assertEquals("", LPPrefsUtil.getInstance().getString("SignTime"));
    }

    @Test
    public void historyListsEarningsAndSpending() throws Exception {
        open(SEEDED, R.id.linInteg);
        // The points screen's first child fragment holds earnings; after tapping linDuihuan, the
        // second holds spending.
        RecyclerView earned = (RecyclerView) TestServer.top(activity).getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.recyclerView);
        until(() -> earned.getAdapter().getItemCount() == 4);
        // Each row reads name, points and time.
        assertEquals("邀请好友 +50 2024-05-02 20:05:00", rows(earned).get(0));
        view(R.id.linDuihuan).performClick();
        idle();
        RecyclerView spent = (RecyclerView) TestServer.top(activity).getChildFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.recyclerView);
        until(() -> spent.getAdapter().getItemCount() == 2);
        // Spending rows are listed newest first.
        assertEquals("[运动毛巾 -20 2024-05-10 16:20:00, 跑步袜 -30 2024-05-03 10:00:00]", rows(spent).toString());
    }

    @Test
    public void shopShowsTheGoodsAndOpensAGood() throws Exception {
        open(SEEDED, R.id.linShop);
        RecyclerView goods = (RecyclerView) view(R.id.recyclerView);
        until(() -> goods.getAdapter().getItemCount() == 6);
        // Lays the list out so that getChildAt returns row views.
        layout(goods);
        View first = goods.getChildAt(0);
        assertEquals("运动水壶", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertEquals("80", ((TextView) first.findViewById(R.id.tvPrice)).getText().toString());
        // Opening the detail loads the name and price asynchronously, so they are polled for.
        first.findViewById(R.id.tvDetail).performClick();
        idle();
        assertTrue(TestServer.top(activity) instanceof GoodsDetailFragment);
        until(R.id.txtName, "运动水壶");
        assertEquals("80", text(R.id.txtPrice));
    }

    @Test
    public void exchangeMakesAnOrderAndTakesThePrice() throws Exception {
        openGood(SEEDED, 0);
        // The name field is prefilled from the seeded account.
        assertEquals("李明", text(R.id.editName));
        ((EditText) view(R.id.editAddress)).setText("北京市海淀区中关村大街1号");
        view(R.id.btnDuihuan).performClick();
        until(() -> TestServer.top(activity) instanceof ExchangeSucFragment);
        // The first good costs 80: 150 - 80 = 70.
        assertEquals(70, server("Integral/about_integral/acquire_integral.php?uid=" + uid).getJSONObject("data").getInt("interal"));
        // The new order comes first in the list, unshipped.
        JSONObject order = server("Integral/about_integral/order_list.php?uid=" + uid).getJSONArray("data").getJSONObject(0);
        assertEquals("运动水壶 北京市海淀区中关村大街1号 未发货", order.getString("good_name") + " "
                + order.getString("address") + " " + order.getString("status"));
        view(R.id.btnOrder).performClick();
        idle();
        assertTrue(TestServer.top(activity) instanceof MyOrderFrt);
        // Back in the shop, a second exchange; 返回首页 then shows the home as it was left, on the My tab
        activity.onBackPressed();
        idle();
        // Reuses the shop screen that back returned to, without relaunching.
        openGood(1);
        ((EditText) view(R.id.editAddress)).setText("北京市海淀区中关村大街1号");
        view(R.id.btnDuihuan).performClick();
        until(() -> TestServer.top(activity) instanceof ExchangeSucFragment);
        view(R.id.btnHome).performClick();
        idle();
        assertTrue(TestServer.top(activity) instanceof MainHomeFragment);
        assertTrue(view(R.id.linShop).isShown());
    }

    @Test
    public void exchangeNeedsTheAddressAndEnoughPoints() throws Exception {
        openGood(SEEDED, 2);
        // This good costs 200, more than the 150 balance.
        until(R.id.txtPrice, "200");
        view(R.id.btnDuihuan).performClick();
        idle();
        // The address is checked before the balance.
        assertEquals("请填写邮寄信息", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.editAddress)).setText("北京市海淀区中关村大街1号");
        view(R.id.btnDuihuan).performClick();
        idle();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.top(activity) instanceof GoodsDetailFragment);
        // Still only the 2 seeded orders, so neither refused tap created one.
        assertEquals(2, server("Integral/about_integral/order_list.php?uid=" + uid).getJSONArray("data").length());
    }

    @Test
    public void exchangeIsRefusedWhenThePointsWereSpentMeanwhile() throws Exception {
        openGood(SEEDED, 0);
        // Spends points directly on the server while the detail is open; the balance afterwards is
        // 50, so this order cost 100.
        assertEquals("0", server("Integral/about_integral/order_submit.php?good_id=5&name=a&phone=1&address=b&uid=" + uid)
                .getString("rt_code"));
        ((EditText) view(R.id.editAddress)).setText("北京市海淀区中关村大街1号");
        view(R.id.btnDuihuan).performClick();
        // The app still shows the old balance, but the server refuses the exchange because 50 <
        // 80.
        until(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.top(activity) instanceof GoodsDetailFragment);
        assertEquals(50, server("Integral/about_integral/acquire_integral.php?uid=" + uid).getJSONObject("data").getInt("interal"));
    }

    @Test
    public void ordersAreSplitByShippingStatus() throws Exception {
        open(SEEDED, R.id.linShop);
        view(R.id.ivRight).performClick();
        idle();
        assertTrue(TestServer.top(activity) instanceof MyOrderFrt);
        ViewPager pager = (ViewPager) view(R.id.lpViewPager);
        List<String> tabs = new ArrayList<>();
        // The three pages hold all orders, unshipped orders and shipped orders; each page's list
        // is taken from the pager adapter.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            idle();
            RecyclerView list = ((MyOrderFragment) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(i)).lpRecyclerView;
            until(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0);
            layout(list);
            List<String> states = new ArrayList<>();
            for (int row = 0; row < list.getChildCount(); row++) {
                TextView state = (TextView) list.getChildAt(row).findViewById(R.id.txtState);
                // Skips children that have no txtState view.
                if (state != null) {
                    states.add(state.getText().toString());
                }
            }
            tabs.add(states.toString());
        }
        assertEquals("[[发货状态：未发货, 发货状态：已发货], [发货状态：未发货], [发货状态：已发货]]", tabs.toString());
    }

    @Test
    public void allOrdersAreListedOnceWhenScrolledToTheEnd() throws Exception {
        uid = TestServer.signIn(SEEDED, "123456");
        // Ten direct orders plus the 2 seeded ones make 12; each must succeed.
        for (int i = 0; i < 10; i++) {
            assertEquals("0", server("Integral/about_integral/order_submit.php?good_id=6&name=a&phone=1&address=b&uid=" + uid)
                    .getString("rt_code"));
        }
        show(R.id.linShop);
        view(R.id.ivRight).performClick();
        idle();
        ViewPager pager = (ViewPager) view(R.id.lpViewPager);
        RecyclerView list = ((MyOrderFragment) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0)).lpRecyclerView;
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        until(() -> adapter.getData().size() > 0);
        layout(list);
        // Scrolling to the last item reaches the end of the list and triggers load-more.
        list.scrollToPosition(adapter.getItemCount() - 1);
        layout(list);
        // Either the footer is gone (paging ended) or its load-more has come back.
        until(() -> adapter.getItemCount() == 12 || adapter.getData().size() > 12);
        Set<Object> numbers = new HashSet<>();
        // Collecting order numbers catches duplicate rows that a plain count could miss.
        for (Object order : adapter.getData()) {
            numbers.add(((Map) order).get("order_num"));
        }
        assertEquals(12, adapter.getData().size());
        assertEquals(12, numbers.size());
        // An item count equal to the data size means no footer is left.
        assertEquals(12, adapter.getItemCount());
    }

    @Test
    public void inviteShowsFriendsPointsAndCode() throws Exception {
        open(SEEDED, R.id.linInvite);
        assertTrue(TestServer.top(activity) instanceof InviteFriendFragment);
        until(R.id.txtNum, "4");
        // Four invites at 50 each.
        assertEquals("200", text(R.id.txtIntegal));
        LinearLayout friends = (LinearLayout) view(R.id.linAdd);
        assertEquals(4, friends.getChildCount());
        assertEquals("13900001004", ((TextView) friends.getChildAt(0).findViewById(R.id.txtPhone)).getText().toString());
        String code = server("Integral/about_integral/invite_friend.php?uid=" + uid).getJSONObject("data").getString("invite_code");
        // The screen shows the same code the server returns.
        assertEquals(code, text(R.id.txtInviteCode));
        assertTrue(code.matches("[A-Z0-9]{6}"));
    }

    /** Signs a new account with this phone in, starts the program and opens a My tab entry. */
    private void open(String phone, int entry) throws Exception {
        uid = TestServer.signIn(phone, "123456");
        show(entry);
    }

    /** Starts the program and opens a My tab entry. */
    private void show(int entry) throws Exception {
        activity = TestServer.launch();
        // activity.findViewById returns the first view with this id.
        activity.findViewById(R.id.tv_tab_my).performClick();
        idle();
        activity.findViewById(entry).performClick();
        idle();
    }

    /** Opens the detail of the shop's good at this position and waits for its order form. */
    private void openGood(String phone, int position) throws Exception {
        open(phone, R.id.linShop);
        openGood(position);
    }

    /**
     * Assumes the shop is the top screen.
     */
    private void openGood(int position) throws Exception {
        RecyclerView goods = (RecyclerView) view(R.id.recyclerView);
        until(() -> goods.getAdapter().getItemCount() == 6);
        layout(goods);
        goods.getChildAt(position).findViewById(R.id.tvDetail).performClick();
        idle();
        // The detail's quantity field showing "x1" marks the order form as loaded.
        until(() -> text(R.id.txtNum).equals("x1"));
    }

    private View view(int id) {
        // Searches only the top fragment's view, so hidden screens that share ids are not matched.
        return TestServer.top(activity).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void until(int id, String text) throws Exception {
        until(() -> text.equals(text(id)));
    }

    private void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        TestServer.until(condition);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(RecyclerView list) {
        // Measures and lays out by hand at a fixed 1080 by 4000 size, so row views exist without
        // waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The name, points and time of each history row. */
    private static List<String> rows(RecyclerView list) {
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.txtName)).getText() + " " + ((TextView) row.findViewById(R.id.txtIntegal)).getText()
                    + " " + ((TextView) row.findViewById(R.id.txtTime)).getText());
        }
        return rows;
    }

    /** A page of the stub server, asked for directly as another device would. */
    private static String fetch(String path) throws Exception {
        try (InputStream in = new URL(TestServer.start().base + path).openStream()) {
            // The "\A" delimiter makes the whole stream a single token, read as UTF-8.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    private static JSONObject server(String path) throws Exception {
        // Endpoint replies are JSON objects whose rt_code and data fields the tests read.
        return new JSONObject(fetch(path));
    }
}
