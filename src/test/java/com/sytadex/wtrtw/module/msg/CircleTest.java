/*
 * Tests the social circle feed end to end, from the app against a stub server. call reaches that
 * server directly, acting as other devices that create users, posts, likes and comments. A typical
 * test seeds data with user, post and call, opens the feed with openCircle, waits with card or
 * waitText, taps through click, and checks the server again through row. Dialogs and permission
 * prompts are handled by sheet and answerPermissions. activity holds the launched activity, whose
 * top screen TestServer.top reads.
 */
package com.sytadex.wtrtw.module.msg;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.event.UploadRunData;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.msg.consult.ConsultWebViewFragment;
import com.sytadex.wtrtw.module.newhome.MainHomeFragment;
import com.sytadex.wtrtw.module.newhome.zhip.RunCircleFragment;
import com.sytadex.wtrtw.module.run.ReleaseTalkActivity;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle: the feed, likes, posting, post details, comments, reports and deletes. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * A relative path, resolved from the test process's working directory. The picture is both
     * uploaded directly and returned from the album pick.
     */
    private static final File PICTURE = new File("stubs/server/data/picture.png");

    /**
     * Set by openCircle and used for top-fragment lookups and permission handling.
     */
    private RunActivity activity;

    /** The screens of earlier tests stay on the bus (no test ends its activity): start with a new bus. */
    @Before
    public void newBus() throws Exception {
        // Clearing the static field makes the next EventBus.getDefault() build a fresh bus with no
        // subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A request to the stub server as another device sends it (multipart with a picture); returns the reply. */
    private static JSONObject call(String path, byte[] pic, String... pairs) throws Exception {
        // pairs go into the query string two at a time, name then value, so an odd count throws at
        // pairs[i + 1]. Every request is a multipart form with a pic part, which is empty when pic
        // is null.
        HttpUrl.Builder url = HttpUrl.parse(TestServer.start().base + "Interface/" + path).newBuilder();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("pic", "pic.png", RequestBody.create(MediaType.parse("image/png"), pic == null ? new byte[0] : pic));
        for (int i = 0; i < pairs.length; i += 2) {
            url.addQueryParameter(pairs[i], pairs[i + 1]);
        }
        Request request = new Request.Builder().url(url.build()).post(body.build()).build();
        // The reply body is parsed as one JSON object, so a non-JSON reply fails the test here.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** A new user; returns the uid. */
    private static String user(String phone) throws Exception {
        // Every such user gets the same password and null as the second argument. The tests then
        // expect the feed to show the user's phone as its name.
        return TestServer.start().accounts.create(phone, null, "secret1").uid;
    }

    /** A post of this text by a new user; returns the post's id. */
    private static String post(String phone, String content) throws Exception {
        // The post is found again through the feed, viewed with an empty uid, to get its id. If
        // two posts share the text, the first one in the feed is taken.
        call("topic/topic_insert.php", null, "uid", user(phone), "content", content, "points", "杭州市");
        return row(content, "").getString("id");
    }

    /** The feed's row of the post with this text as the user sees it, or null. */
    private static JSONObject row(String content, String uid) throws Exception {
        // uid changes only per-user fields, such as whether this user liked the post. The first
        // row with equal content wins, and null means no row matched.
        JSONArray posts = call("topic/topic_select.php", null, "uid", uid).getJSONArray("data");
        for (int i = 0; i < posts.length(); i++) {
            if (content.equals(posts.getJSONObject(i).getString("content"))) {
                return posts.getJSONObject(i);
            }
        }
        return null;
    }

    /** Starts the program (signed in) and opens the circle tab. */
    private RecyclerView openCircle() throws Exception {
        // The tab tap only queues a transaction; click's looper run makes the circle fragment
        // exist before it is looked up.
        activity = TestServer.launch();
        click(activity.findViewById(R.id.tv_tab_circle));
        return circle().getView().findViewById(R.id.recyclerView);
    }

    private RunCircleFragment circle() {
        // The circle list lives in a child fragment of the top screen, found through the
        // fragmentation library's lookup.
        return ((SupportFragment) TestServer.top(activity)).findChildFragment(RunCircleFragment.class);
    }

    /** The card showing this text, once the feed shows it (null if it is gone). */
    private static View card(final RecyclerView list, final String content, final boolean shown) throws Exception {
        // The one-element array carries the view out of the anonymous Callable, which cannot
        // assign a local variable directly.
        final View[] found = new View[1];
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reset on every poll, so a card that has left the list is never returned. The
                // loop keeps the last matching child. With shown false, the wait ends once nothing
                // matches, and null is returned.
                found[0] = null;
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView text = list.getChildAt(i).findViewById(R.id.txtContent);
                    if (text != null && content.equals(text.getText().toString())) {
                        found[0] = list.getChildAt(i);
                    }
                }
                return (found[0] != null) == shown;
            }
        });
        return found[0];
    }

    /** Opens the post's details from its card and waits for them. */
    private View openPost(RecyclerView list, String content) throws Exception {
        // After tapping linBg and 100 ms of looper time, the details fragment is on top. Its
        // content text is polled until it equals the post's text.
        click(card(list, content, true).findViewById(R.id.linBg));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final View page = TestServer.top(activity).getView();
        waitText(page, R.id.loTvContent, content);
        return page;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void waitText(final View parent, final int id, final String text) throws Exception {
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(parent, id));
            }
        });
    }

    /** The shown sheet of this fragment with this tag. */
    private static View sheet(Fragment fragment, String tag) {
        // A dialog fragment is added by a transaction that runs on the looper, so the looper is
        // idled before the tag lookup among the fragment's children.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Taps the view and lets the tap's work run (ButterKnife takes no second tap before that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the permission dialogs asked for so far: all granted, or all denied. */
    private void answerPermissions(boolean grant) {
        ShadowActivity shadow = shadowOf(activity);
        // Handles one request per pass while the next queued activity-for-result is a permission
        // request. peek does not remove it, so a different intent stays queued for the caller.
        while (shadow.peekNextStartedActivityForResult() != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(shadow.peekNextStartedActivityForResult().intent.getAction())) {
            ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
            String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[names.length];
            // Every asked permission gets the same answer. On grant, the shadow application is
            // updated too, so later permission checks agree with the result.
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (grant) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            }
            // The result comes back the way the system permission screen returns it: the asked
            // names plus a results array of the same length.
            shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Pulls the list down as a finger would, which calls its refresh listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener is a private field, so it is read by reflection and called directly. The
        // layout's refreshing state is left untouched.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    @Test
    public void feedShowsTurningBannersAndPostsNewestFirstWithTheUsersLikes() throws Exception {
        // One user signs in and two others post. The signed-in user likes only the older post, so
        // only that card's like icon is selected.
        String me = TestServer.signIn("13800000100", "secret1");
        String older = post("13800000101", "早上跑了十公里");
        post("13800000102", "晚上夜跑");
        call("praise/zan_insert.php", null, "uid", me, "topic_id", older);
        RecyclerView list = openCircle();
        View first = card(list, "早上跑了十公里", true);
        // A smaller adapter position is higher in the list, so the later post comes first.
        assertTrue(list.getChildAdapterPosition(card(list, "晚上夜跑", true)) < list.getChildAdapterPosition(first));
        assertEquals("13800000101", text(first, R.id.txtName));
        assertEquals("刚刚", text(first, R.id.txtTime));
        assertEquals("杭州市", text(first, R.id.txtLoaction));
        assertEquals("1", text(first, R.id.txtAgree));
        assertTrue(first.findViewById(R.id.imgAgree).isSelected());
        assertFalse(card(list, "晚上夜跑", true).findViewById(R.id.imgAgree).isSelected());

        post("13800000103", "刚发的新动态");
        pull((SwipeRefreshLayout) circle().getView().findViewById(R.id.refreshLayout));
        // The banner sits inside the list at position 0, so the newest post after a refresh is at
        // position 1.
        assertEquals(1, list.getChildAdapterPosition(card(list, "刚发的新动态", true)));

        // The banner widget's first child is its ViewPager. Its adapter appears only once the
        // banner data has loaded, hence the wait.
        final ViewPager banners = (ViewPager) ((ConvenientBanner) list.findViewById(R.id.lpBannerView)).getChildAt(0);
        TestServer.until(() -> banners.getAdapter() != null);
        assertEquals(3, banners.getAdapter().getCount());
        // Three seconds of looper time let the banner turn on its own from item 0 to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banners.getCurrentItem());
        // Tapping a banner page opens the consult web view on top.
        click(banners.getChildAt(0));
        assertTrue(TestServer.top(activity) instanceof ConsultWebViewFragment);
    }

    @Test
    public void likeFromTheFeedCountsOncePerUser() throws Exception {
        final String me = TestServer.signIn("13800000200", "secret1");
        post("13800000201", "求点赞");
        final View card = card(openCircle(), "求点赞", true);
        // The first tap sets the count to 1, selects the icon, and sets the user's exist flag on
        // the server. The second tap brings the server's zan count back to 0 and clears the
        // selection.
        click(card.findViewById(R.id.linZan));
        waitText(card, R.id.txtAgree, "1");
        assertTrue(card.findViewById(R.id.imgAgree).isSelected());
        assertEquals("1", row("求点赞", me).getString("exist"));
        click(card.findViewById(R.id.linZan));
        waitText(card, R.id.txtAgree, "0");
        assertFalse(card.findViewById(R.id.imgAgree).isSelected());
        assertEquals("0", row("求点赞", me).getString("zan"));
    }

    @Test
    public void writeAPostWithAPhotoAndItLeadsTheFeed() throws Exception {
        final String me = TestServer.signIn("13800000300", "secret1");
        // The release screen takes its location from this saved preference, and the new card must
        // show it.
        LPPrefsUtil.getInstance().putString("location_name", "杭州市西湖区");
        RecyclerView list = openCircle();
        // Permission requests pending after the circle opens are all denied. The first album pick
        // below asks again and is granted.
        answerPermissions(false);
        click(circle().getView().findViewById(R.id.ivAdd));
        Fragment release = TestServer.top(activity);
        View page = release.getView();
        // Releasing with no text must be refused with a toast before anything is picked.
        click(page.findViewById(R.id.moTvRelease));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ShadowActivity shadow = shadowOf(activity);
        // Two picks go through the camera icon's BottomDialog sheet and its album entry. The first
        // picture is removed with the close icon, which then hides; the second is kept for the
        // post.
        for (int pick = 0; pick < 2; pick++) {
            click(page.findViewById(R.id.moIvCamera));
            click(sheet(release, "BottomDialog").findViewById(R.id.lpTvAlbum));
            if (pick == 0) {
                answerPermissions(true);
            }
            // The album's answer is a file URI of the test picture, sent back to the request the
            // album tap started.
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(PICTURE.getAbsoluteFile())));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, page.findViewById(R.id.moIvClose).getVisibility());
            if (pick == 0) {
                click(page.findViewById(R.id.moIvClose));
                assertEquals(View.GONE, page.findViewById(R.id.moIvClose).getVisibility());
            }
        }
        ((EditText) page.findViewById(R.id.moEtTalk)).setText("第一次发动态");
        click(page.findViewById(R.id.moTvRelease));

        // After release the app returns to the home screen, and the new post leads the feed at
        // position 1, below the banner.
        View card = card(list, "第一次发动态", true);
        assertTrue(TestServer.top(activity) instanceof MainHomeFragment);
        assertEquals(1, list.getChildAdapterPosition(card));
        assertEquals("杭州市西湖区", text(card, R.id.txtLoaction));
        assertEquals(View.VISIBLE, card.findViewById(R.id.imgRun).getVisibility());
        // pic_1 is the URL the server gave the uploaded picture. A non-empty download shows the
        // bytes arrived.
        String pic = row("第一次发动态", me).getString("pic_1");
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(pic).build()).execute().body().bytes().length > 0);
    }

    @Test
    public void postARunFromTheEndOfARun() throws Exception {
        String me = TestServer.signIn("13800000310", "secret1");
        // A stored two-point run supplies the run id. The UploadRunData fields are the figures the
        // release screen shows.
        String runId = TestServer.start().runs.add(me, "30.2741,120.1551,2024-05-01 07:00:00|30.2841,120.1551,2024-05-01 07:06:00", "123.4").id;
        UploadRunData run = new UploadRunData();
        run.run_id = runId;
        run.distance = 1.112;
        run.time = "00:06:00";
        run.pace_average = "5'24''";
        run.calories = "123.4";
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseTalkActivity.class).putExtras(bundle);
        // turned, the screen comes back with its one post form
        final ReleaseTalkActivity screen = Robolectric.buildActivity(ReleaseTalkActivity.class, intent).setup().recreate().get();
        // recreate() rebuilds the activity as a configuration change would. A single fragment
        // afterwards means the form was restored, not added a second time.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        // The distance 1.112 km is shown as 1.11, and the pace text is shown as given.
        assertEquals("跑了1.11公里，配速 5'24''", text(screen.getWindow().getDecorView(), R.id.loTvKm));
        ((EditText) screen.findViewById(R.id.moEtTalk)).setText("今天的晨跑");
        click(screen.findViewById(R.id.moTvRelease));
        // The screen finishes after posting, so that is awaited before the server row is read.
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        JSONObject row = row("今天的晨跑", me);
        assertEquals(runId, row.getString("run_id"));
        // The server row keeps the pace as 5-24, while the screen shows it as 5'24''.
        assertEquals("5-24", row.getString("pace_average"));
        assertEquals("00:06:00", row.getString("run_time"));
    }

    @Test
    public void postDetailsShowLikersPictureAndRunAndLikeToggles() throws Exception {
        TestServer.signIn("13800000400", "secret1");
        String owner = user("13800000401");
        String runId = TestServer.start().runs.add(owner, "30.2741,120.1551,2024-05-01 07:00:00|30.2841,120.1551,2024-05-01 07:06:00", "123.4").id;
        // Posts through topic_run with the picture bytes and the run's figures, as another device
        // would.
        call("topic/topic_run.php", Files.readAllBytes(PICTURE.toPath()), "uid", owner, "content", "配图的跑步", "points", "",
                "run_id", runId, "distance", "1.112", "run_time", "00:06:00", "calories", "123.4", "pace_average", "5-24");
        String id = row("配图的跑步", "").getString("id");
        // Eight new users like the post, giving the 8人赞过 count checked below.
        for (int i = 0; i < 8; i++) {
            call("praise/zan_insert.php", null, "uid", user("1380000041" + i), "topic_id", id);
        }
        final View page = openPost(openCircle(), "配图的跑步");
        assertEquals("13800000401", text(page, R.id.loTvNickname));
        assertEquals("8人赞过", text(page, R.id.moTvPraiseCount));
        assertEquals(View.VISIBLE, page.findViewById(R.id.moPraisePortrait7).getVisibility());
        assertEquals("跑了1.11公里，配速 5'24''", text(page, R.id.loTvKm));
        assertEquals(View.VISIBLE, page.findViewById(R.id.loLlRun).getVisibility());

        // Liking from the details adds the signed-in user, so the count goes from 8 to 9 and the
        // icon is selected. A second tap goes back to 8.
        click(page.findViewById(R.id.loIvPraise));
        waitText(page, R.id.loTvPraise, "9");
        assertTrue(page.findViewById(R.id.loIvPraise).isSelected());
        click(page.findViewById(R.id.loIvPraise));
        waitText(page, R.id.loTvPraise, "8");
        assertFalse(page.findViewById(R.id.loIvPraise).isSelected());

        // Tapping the picture opens a large view. Its drawable is polled because it arrives later,
        // and the progress ring must then be hidden. Tapping the image returns to the details.
        click(page.findViewById(R.id.loIvImg));
        final View large = TestServer.top(activity).getView();
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) large.findViewById(R.id.lpLargeImageView)).getDrawable() != null;
            }
        });
        assertEquals(View.GONE, large.findViewById(R.id.ringProgressBar).getVisibility());
        click(large.findViewById(R.id.lpLargeImageView));
        assertTrue(TestServer.top(activity) instanceof TalkDetailsFragment);
    }

    @Test
    public void commentReplyAndDeleteUpToTheLastComment() throws Exception {
        TestServer.signIn("13800000500", "secret1");
        // Three users: the signed-in one comments and replies, other writes the comment that is
        // replied to, and a third user owns the post.
        String other = user("13800000501");
        String id = post("13800000502", "来评论吧");
        final View page = openPost(openCircle(), "来评论吧");
        Fragment details = TestServer.top(activity);
        final RecyclerView comments = page.findViewById(R.id.moRvComment);
        EditText input = page.findViewById(R.id.moEtComment);

        input.setText("我的评论");
        click(page.findViewById(R.id.moTvSend));
        waitText(page, R.id.moTvCommentCount, "1条评论");
        // Tapping a comment opens DelCommentDialog. On the user's own comment, reply is hidden and
        // delete is offered.
        click(comments.getChildAt(0));
        View sheet = sheet(details, "DelCommentDialog");
        assertEquals(View.GONE, sheet.findViewById(R.id.lpTvReply).getVisibility());
        click(sheet.findViewById(R.id.lpTvDel));
        waitText(page, R.id.moTvCommentCount, "0条评论");
        assertEquals(0, comments.getAdapter().getItemCount());

        // The other user's comment is written straight to the server with state 1, then the
        // details are reloaded by calling onRefresh.
        call("comment/redirect.php", null, "state", "1", "uid", other, "topic_id", id, "content", "一起跑");
        ((TalkDetailsFragment) details).onRefresh();
        waitText(page, R.id.moTvCommentCount, "1条评论");
        click(comments.getChildAt(0));
        sheet = sheet(details, "DelCommentDialog");
        // On another user's comment the sheet hides delete. Reply fills the input with that user's
        // name and a colon.
        assertEquals(View.GONE, sheet.findViewById(R.id.lpTvDel).getVisibility());
        click(sheet.findViewById(R.id.lpTvReply));
        assertEquals("13800000501:", input.getText().toString());
        input.append("好啊");
        click(page.findViewById(R.id.moTvSend));
        waitText(page, R.id.moTvCommentCount, "2条评论");
        View reply = comments.getChildAt(1);
        assertEquals("13800000500", text(reply, R.id.loTvNickname));
        // The reply appears as the second row, under the replier, with the replied-to name in
        // front of the text.
        assertEquals("回复13800000501：好啊", text(reply, R.id.loTvComment));

        // Deleting the reply brings the count back to 1 and leaves the other user's comment.
        click(reply);
        click(sheet(details, "DelCommentDialog").findViewById(R.id.lpTvDel));
        waitText(page, R.id.moTvCommentCount, "1条评论");
        assertEquals("一起跑", text(comments.getChildAt(0), R.id.loTvComment));
    }

    @Test
    public void reportAnotherspostAndDeleteOnlyOnesOwn() throws Exception {
        final String me = TestServer.signIn("13800000600", "secret1");
        post("13800000601", "别人的动态");
        // The signed-in user's post is written through the server, then a different new user calls
        // delete on it. The post must still be there, since it is opened from the feed below.
        call("topic/topic_insert.php", null, "uid", me, "content", "我要删掉的动态", "points", "");
        String mine = row("我要删掉的动态", me).getString("id");
        assertEquals("1", call("topic/topic_delect.php", null, "uid", user("13800000602"), "id", mine).getString("rt_code"));
        RecyclerView list = openCircle();

        View page = openPost(list, "别人的动态");
        // loTvReport opens a BottomDialog. On another user's post it offers report but not delete,
        // and the report is confirmed by a toast that is polled for.
        click(page.findViewById(R.id.loTvReport));
        View sheet = sheet(TestServer.top(activity), "BottomDialog");
        assertEquals(View.GONE, sheet.findViewById(R.id.lpTvDelete).getVisibility());
        click(sheet.findViewById(R.id.lpTvReport));
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Back returns to the feed, so the same list can open the next post.
        click(page.findViewById(R.id.lpIvBack));

        page = openPost(list, "我要删掉的动态");
        // On the user's own post the sheet offers delete instead of report. Deleting removes the
        // card, returns to home and removes the server row.
        click(page.findViewById(R.id.loTvReport));
        sheet = sheet(TestServer.top(activity), "BottomDialog");
        assertEquals(View.GONE, sheet.findViewById(R.id.lpTvReport).getVisibility());
        click(sheet.findViewById(R.id.lpTvDelete));
        // With shown false, card waits until no card in the list has this text.
        card(list, "我要删掉的动态", false);
        assertTrue(TestServer.top(activity) instanceof MainHomeFragment);
        assertNull(row("我要删掉的动态", me));
    }
}
