/* Part of the stub server (see ApiServer): points, sign-in, goods, orders and invitations. */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;

class Shop {

    static final int SIGN_CREDITS = 10;
    static final int INVITE_CREDITS = 50;
    static final String UNSHIPPED = "未发货";

    /** One user's points: balance, earnings and spending (newest first), orders, invitations. */
    static class Wallet {
        int points;
        String signedOn = "";
        String inviteCode;
        final List<Map<String, Object>> earned = new ArrayList<>();
        final List<Map<String, Object>> spent = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> invited = new ArrayList<>();
    }

    private final ApiServer server;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Random random = new Random();
    private int orderCount;

    Shop(ApiServer server) {
        this.server = server;
        signCards(server);
        server.route("about_integral/acquire_integral.php", req -> {
            Wallet wallet = wallet(req.get("uid"));
            if (wallet == null) {
                return fail("用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("interal", wallet.points);
            data.put("desc", wallet.earned);
            return ok(data);
        });
        server.route("about_integral/exchange_integral.php", req -> {
            Wallet wallet = wallet(req.get("uid"));
            if (wallet == null) {
                return fail("用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("desc", wallet.spent);
            return ok(data);
        });
        server.route("sign_in/signin_credit.php", req -> {
            Wallet wallet = wallet(req.get("user_id"));
            if (wallet == null) {
                return fail("用户不存在");
            }
            String today = now().substring(0, 10);
            if (today.equals(wallet.signedOn)) {
                return fail("今天已经签到过了");
            }
            wallet.signedOn = today;
            earn(wallet, "每日签到", SIGN_CREDITS, now());
            return ok("");
        });
        server.route("about_integral/shop_list.php", req -> ok(server.seed("goods.json")));
        server.route("about_integral/order_ready.php", req -> {
            Accounts.User user = server.accounts.users.get(req.get("uid"));
            Map<String, Object> good = good(req.get("good_id"));
            if (user == null || good == null) {
                return fail(user == null ? "用户不存在" : "商品不存在");
            }
            Wallet wallet = wallet(user.uid);
            // The contact of the last order, else the account's own name and phone.
            Map<String, Object> last = wallet.orders.isEmpty() ? null : wallet.orders.get(0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("interal", String.valueOf(wallet.points));
            data.put("integral", good.get("integral"));
            data.put("good_name", good.get("good_name"));
            data.put("name", last != null ? last.get("name") : user.profile.get("firstname"));
            data.put("phonenumber", last != null ? last.get("phone") : user.phone);
            data.put("pictrue", good.get("pictrue"));
            return ok(data);
        });
        server.route("about_integral/order_submit.php", req -> {
            Wallet wallet = wallet(req.get("uid"));
            Map<String, Object> good = good(req.get("good_id"));
            if (wallet == null || good == null) {
                return fail(wallet == null ? "用户不存在" : "商品不存在");
            }
            for (String field : new String[]{"name", "phone", "address"}) {
                if (req.get(field) == null || req.get(field).trim().isEmpty()) {
                    return fail("请填写邮寄信息");
                }
            }
            // The price is the good's own, whatever the request says.
            if (wallet.points < Integer.parseInt((String) good.get("integral"))) {
                return fail("积分不足");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("name", req.get("name"));
            order.put("phone", req.get("phone"));
            order.put("address", req.get("address"));
            order.put("remakes", req.get("remakes") == null ? "" : req.get("remakes"));
            order(wallet, good, order, UNSHIPPED, "等待发货", now());
            return ok("");
        });
        server.route("about_integral/order_list.php", req -> {
            Wallet wallet = wallet(req.get("uid"));
            return wallet == null ? fail("用户不存在") : ok(wallet.orders);
        });
        server.route("about_integral/invite_friend.php", req -> {
            Wallet wallet = wallet(req.get("uid"));
            if (wallet == null) {
                return fail("用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("desc", wallet.invited);
            data.put("count", wallet.invited.size());
            data.put("integral", wallet.invited.size() * INVITE_CREDITS);
            data.put("invite_code", wallet.inviteCode);
            return ok(data);
        });
        server.route("about_integral/integral_about.html", req -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>积分说明</title></head><body><h3>如何获得积分</h3>"
                + "<p>每日签到：每天一次，+" + SIGN_CREDITS + "积分</p>"
                + "<p>邀请好友：好友用你的邀请码注册，每位+" + INVITE_CREDITS + "积分</p>"
                + "<h3>如何使用积分</h3><p>在积分商城兑换商品，兑换时扣除商品所需积分，商品按填写的地址邮寄。</p>"
                + "</body></html>");
    }

    /** The daily sign card: one of the seed cards (sign_cards.json) by the day of the year, dated today. */
    private void signCards(ApiServer server) {
        server.route("sign_in/signin_day.php", req -> {
            List<Map<String, Object>> cards = server.seed("sign_cards.json");
            Calendar today = Calendar.getInstance();
            Map<String, Object> card = cards.get(today.get(Calendar.DAY_OF_YEAR) % cards.size());
            card.put("date", now().substring(0, 10));
            return ok(card);
        });
    }

    /**
     * The points of an account, or null when there is none. A new wallet gets its invite code and
     * what the seed files hold for the account's phone: friends invited and orders made before.
     */
    private Wallet wallet(String uid) throws Exception {
        Accounts.User user = uid == null ? null : server.accounts.users.get(uid);
        if (user == null) {
            return null;
        }
        Wallet wallet = wallets.get(uid);
        if (wallet == null) {
            wallet = new Wallet();
            wallet.inviteCode = inviteCode();
            wallets.put(uid, wallet);
            for (Map<String, Object> invite : server.seed("invites.json")) {
                if (user.phone.equals(invite.get("inviter"))) {
                    Map<String, Object> friend = new LinkedHashMap<>();
                    friend.put("phone", invite.get("phone"));
                    friend.put("time", invite.get("time"));
                    wallet.invited.add(0, friend);
                    earn(wallet, "邀请好友", INVITE_CREDITS, (String) invite.get("time"));
                }
            }
            for (Map<String, Object> seed : server.seed("orders.json")) {
                if (user.phone.equals(seed.get("buyer"))) {
                    Map<String, Object> order = new LinkedHashMap<>();
                    for (String field : new String[]{"name", "phone", "address", "remakes"}) {
                        order.put(field, seed.get(field));
                    }
                    order(wallet, good((String) seed.get("good_id")), order, (String) seed.get("status"),
                            (String) seed.get("fly_desc"), (String) seed.get("time"));
                }
            }
        }
        return wallet;
    }

    private void earn(Wallet wallet, String action, int credits, String time) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("act_code", action);
        row.put("credits", String.valueOf(credits));
        row.put("create_time", time);
        wallet.earned.add(0, row);
        wallet.points += credits;
    }

    /** Stores the order with its number and good, takes its price off the balance and adds the spending row. */
    private void order(Wallet wallet, Map<String, Object> good, Map<String, Object> order, String status,
                       String flyDesc, String time) {
        String price = (String) good.get("integral");
        order.put("order_num", time.replaceAll("\\D", "") + String.format(Locale.ROOT, "%04d", ++orderCount));
        order.put("good_id", good.get("id"));
        order.put("good_name", good.get("good_name"));
        order.put("good_integral", price);
        order.put("pictrue", good.get("pictrue"));
        order.put("status", status);
        order.put("fly_desc", flyDesc);
        order.put("fly_time", time);
        wallet.orders.add(0, order);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("good_id", good.get("id"));
        row.put("good_name", good.get("good_name"));
        row.put("good_integral", price);
        row.put("create_time", time);
        wallet.spent.add(0, row);
        wallet.points -= Integer.parseInt(price);
    }

    private Map<String, Object> good(String id) throws Exception {
        for (Map<String, Object> good : server.seed("goods.json")) {
            if (good.get("id").equals(id)) {
                return good;
            }
        }
        return null;
    }

    /** A new code of six letters and digits that no other user has. */
    private String inviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(chars.charAt(random.nextInt(chars.length())));
            }
            boolean taken = false;
            for (Wallet wallet : wallets.values()) {
                taken |= code.toString().equals(wallet.inviteCode);
            }
            if (!taken) {
                return code.toString();
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat(Runs.TIME, Locale.CHINA).format(new Date());
    }
}
