/* Part of the stub server (see ApiServer): posts, likes, comments and reports. */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;

class Posts {

    /** A post: its text, place, picture, the run it shows, and who liked it. */
    static class Post {
        String id;
        String uid;
        String content;
        String points;
        String time;
        String pic = "";
        String runId = "";
        String distance = "";
        String runTime = "";
        String calories = "";
        String pace = "";
        final Set<String> likes = new LinkedHashSet<>();
    }

    /** A comment; a reply also names the replier (uid2) and carries the reply's text and time. */
    static class Comment {
        String id;
        String topicId;
        String uid;
        String content;
        String time;
        String uid2 = "";
        String content2 = "";
        String time2 = "";
    }

    private final ApiServer server;
    final Map<String, Post> posts = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    /** Reports as {reporter uid, post id}. */
    final List<String[]> reports = new ArrayList<>();
    private int lastPost;
    private int lastComment;

    Posts(ApiServer server) {
        this.server = server;
        server.route("topic/topic_select.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post post : posts.values()) {
                list.add(0, row(post, req.get("uid")));
            }
            return ok(list);
        });
        server.route("topic/topic_insert.php", req -> insert(req, false));
        server.route("topic/topic_run.php", req -> insert(req, true));
        server.route("praise/zan_insert.php", req -> {
            Post post = posts.get(req.get("topic_id"));
            if (!server.accounts.users.containsKey(req.get("uid"))) {
                return fail("请先登录");
            }
            if (post == null) {
                return fail("该动态已删除");
            }
            if (!post.likes.remove(req.get("uid"))) {
                post.likes.add(req.get("uid"));
            }
            return ok("");
        });
        server.route("topic/topic_detail.php", req -> {
            Post post = posts.get(req.get("topic_id"));
            if (post == null) {
                return fail("该动态已删除");
            }
            Map<String, Object> conZan = row(post, req.get("uid"));
            List<String> likers = new ArrayList<>();
            for (String uid : post.likes) {
                likers.add(profile(uid, "pic"));
            }
            conZan.put("pic_zan", likers);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Comment comment : comments) {
                if (comment.topicId.equals(post.id)) {
                    rows.add(row(comment));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("con_zan", conZan);
            data.put("zan_com", rows);
            return ok(data);
        });
        server.route("comment/redirect.php", req -> "2".equals(req.get("state")) ? uncomment(req) : comment(req));
        server.route("topic/topic_warn.php", req -> {
            if (!server.accounts.users.containsKey(req.get("uid_warn")) || !posts.containsKey(req.get("id"))) {
                return fail("举报失败");
            }
            reports.add(new String[]{req.get("uid_warn"), req.get("id")});
            return ok("");
        });
        server.route("topic/topic_delect.php", req -> {
            Post post = posts.get(req.get("id"));
            if (post == null || !post.uid.equals(req.get("uid"))) {
                return fail("只能删除自己的动态");
            }
            posts.remove(post.id);
            comments.removeIf(comment -> comment.topicId.equals(post.id));
            return ok("");
        });
    }

    private static String now() {
        return new SimpleDateFormat(Runs.TIME, Locale.CHINA).format(new Date());
    }

    /** A profile field of a user ("" for an unknown user). */
    private String profile(String uid, String field) {
        Accounts.User user = server.accounts.users.get(uid);
        return user == null ? "" : user.profile.get(field);
    }

    /** topic_insert.php, or topic_run.php with the run's fields. */
    private Object insert(ApiServer.Req req, boolean withRun) {
        String uid = req.get("uid");
        if (!server.accounts.users.containsKey(uid)) {
            return fail("请先登录");
        }
        if (req.get("content") == null || req.get("content").trim().isEmpty()) {
            return fail("请输入内容");
        }
        Post post = new Post();
        if (withRun) {
            Runs.Run run = server.runs.runs.get(req.get("run_id"));
            if (run == null || !run.uid.equals(uid)) {
                return fail("跑步记录不存在");
            }
            post.runId = run.id;
            post.distance = req.get("distance");
            post.runTime = req.get("run_time");
            post.calories = req.get("calories");
            post.pace = req.get("pace_average");
        }
        post.id = String.valueOf(++lastPost);
        post.uid = uid;
        post.content = req.get("content");
        post.points = req.get("points") == null ? "" : req.get("points");
        post.time = now();
        byte[] pic = req.files.get("pic");
        if (pic != null && pic.length > 0) {
            String name = "topic_" + post.id + ".jpg";
            server.files.put(name, pic);
            post.pic = server.base + "files/" + name;
        }
        posts.put(post.id, post);
        return ok("");
    }

    /** state=1: a comment on the post, or a reply (uid_2 set) to the comment named by uid, content and time. */
    private Object comment(ApiServer.Req req) {
        Post post = posts.get(req.get("topic_id"));
        String uid2 = req.get("uid_2") == null ? "" : req.get("uid_2");
        String writer = uid2.isEmpty() ? req.get("uid") : uid2;
        if (!server.accounts.users.containsKey(writer)) {
            return fail("请先登录");
        }
        if (post == null) {
            return fail("该动态已删除");
        }
        Comment comment = new Comment();
        comment.id = String.valueOf(++lastComment);
        comment.topicId = post.id;
        comment.uid = req.get("uid");
        comment.content = req.get("content");
        if (uid2.isEmpty()) {
            comment.time = now();
        } else {
            if (!server.accounts.users.containsKey(comment.uid)) {
                return fail("回复的评论不存在");
            }
            comment.time = req.get("time");
            comment.uid2 = uid2;
            comment.content2 = req.get("content_2");
            comment.time2 = now();
        }
        comments.add(comment);
        return ok("");
    }

    /** state=2: deletes a comment; with uid (a plain comment) only its writer may. */
    private Object uncomment(ApiServer.Req req) {
        for (Comment comment : comments) {
            if (comment.id.equals(req.get("id"))) {
                if (req.get("uid") != null && !req.get("uid").equals(comment.uid)) {
                    return fail("只能删除自己的评论");
                }
                comments.remove(comment);
                return ok("");
            }
        }
        return fail("评论不存在");
    }

    /** A post as topic_select.php and topic_detail.php give it, for the asking uid. */
    private Map<String, Object> row(Post post, String asker) {
        int count = 0;
        for (Comment comment : comments) {
            if (comment.topicId.equals(post.id)) {
                count++;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", post.id);
        row.put("uid", post.uid);
        row.put("username", profile(post.uid, "username"));
        row.put("pic_2", profile(post.uid, "pic"));
        row.put("time", post.time);
        row.put("content", post.content);
        row.put("points", post.points);
        row.put("pic_1", post.pic);
        row.put("zan", String.valueOf(post.likes.size()));
        row.put("count_com", String.valueOf(count));
        row.put("exist", post.likes.contains(asker) ? "1" : "0");
        row.put("run_id", post.runId);
        row.put("distance", post.distance);
        row.put("pace_average", post.pace);
        row.put("run_time", post.runTime);
        return row;
    }

    private Map<String, Object> row(Comment comment) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", comment.id);
        row.put("uid", comment.uid);
        row.put("username", profile(comment.uid, "username"));
        row.put("pic", profile(comment.uid, "pic"));
        row.put("content", comment.content);
        row.put("time", comment.time);
        row.put("uid_2", comment.uid2);
        row.put("to_username", comment.uid2.isEmpty() ? "" : profile(comment.uid2, "username"));
        row.put("to_pic", comment.uid2.isEmpty() ? "" : profile(comment.uid2, "pic"));
        row.put("content_2", comment.content2);
        row.put("time_2", comment.time2);
        return row;
    }
}
