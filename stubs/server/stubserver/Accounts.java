/* Part of the stub server (see ApiServer): accounts with passwords, SMS codes and profiles. */
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;

public class Accounts {

    /** The profile fields personal_information.php sets and personal_display.php returns. */
    static final String[] FIELDS = {"username", "pic", "signature", "sex", "height", "weight", "birthtime",
            "country", "area", "source", "number", "firstname"};

    /** An account: its login names, its password and its profile. */
    public static class User {
        public final String uid;
        String phone = "";
        String email = "";
        String password;
        public final Map<String, String> profile = new LinkedHashMap<>();

        User(String uid) {
            this.uid = uid;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** The pending SMS code of each phone number. */
    private final Map<String, String> codes = new HashMap<>();
    /** Third-party identities ("num:openid", num 1 WeChat, 2 QQ, 3 Weibo, 4 LinkedIn) bound to uids. */
    private final Map<String, String> identities = new HashMap<>();
    private final Random random = new Random();
    private final ApiServer server;

    Accounts(ApiServer server) {
        this.server = server;
        server.route("personal_center/personal_display.php", req -> profile(req.get("uid")));
        server.route("personal_center/personal.php", req -> profile(req.get("uid")));
        server.route("personal_center/personal_information.php", req -> {
            User user = users.get(req.get("uid"));
            if (user == null) {
                return fail("用户不存在");
            }
            for (String field : FIELDS) {
                String value = req.get("firstname".equals(field) ? "name" : field);
                if (value != null) {
                    user.profile.put(field, value);
                }
            }
            return ok("");
        });
        signInRoutes(server);
        profileRoutes(server);
    }

    /** Log in, register, reset the password and third-party sign-in (register_login, open_authorization). */
    private void signInRoutes(ApiServer server) {
        server.route("register_login/login.php", req -> {
            User user = byLogin(req.get("phonenumber"));
            if (user == null) {
                return fail("用户不存在");
            }
            return user.password.equals(req.get("password")) ? ok(uid(user)) : fail("密码错误");
        });
        server.route("register_login/code_login.php", req -> {
            String phone = req.get("phonenumber");
            User user = byLogin(phone);
            if (user == null || user.phone.isEmpty()) {
                return fail("该手机号未注册");
            }
            if (req.get("code") == null) {
                sendCode(phone);
                return ok("");
            }
            return checkCode(phone, req.get("code")) ? profile(user.uid) : fail("验证码错误");
        });
        server.route("register_login/create_user.php", req -> {
            String phone = req.get("phonenumber");
            if (phone == null || phone.isEmpty()) {
                return fail("请输入手机号");
            }
            if (byLogin(phone) != null) {
                return fail("该手机号已注册");
            }
            if (req.get("code") == null) {
                sendCode(phone);
                return ok("");
            }
            if (!checkCode(phone, req.get("code"))) {
                return fail("验证码错误");
            }
            return ok(uid(create(phone, null, req.get("pass"))));
        });
        server.route("register_login/create_email.php", req -> {
            String email = req.get("email");
            if (email == null || !email.contains("@") || req.get("pass") == null) {
                return fail("邮箱或密码有误");
            }
            if (byLogin(email) != null) {
                return fail("该邮箱已注册");
            }
            return ok(uid(create(null, email, req.get("pass"))));
        });
        server.route("register_login/forget_pass.php", req -> {
            String phone = req.get("phonenumber");
            User user = byLogin(phone);
            if (user == null || user.phone.isEmpty()) {
                return fail("该手机号未注册");
            }
            if (req.get("code") == null) {
                sendCode(phone);
                return ok("");
            }
            if (!checkCode(phone, req.get("code"))) {
                return fail("验证码错误");
            }
            user.password = req.get("pass_1");
            return ok("");
        });
        server.route("open_authorization/oauth.php", req -> {
            User user = users.get(identities.get(req.get("num") + ":" + req.get("openid")));
            Map<String, String> data = new LinkedHashMap<>();
            data.put("phone", user == null ? null : user.phone);
            data.put("uid", user == null ? null : user.uid);
            data.put("oepnid", req.get("openid"));
            return ok(data);
        });
        server.route("open_authorization/phone.php", req -> {
            User user = byLogin(req.get("phonenumber"));
            if (user == null) {
                return fail("用户不存在");
            }
            if (!user.password.equals(req.get("password"))) {
                return fail("密码错误");
            }
            identities.put(req.get("num") + ":" + req.get("openid"), user.uid);
            return profile(user.uid);
        });
        server.route("open_authorization/reg_oauth.php", req -> {
            String phone = req.get("phonenumber");
            if (byLogin(phone) != null) {
                return fail("该手机号已注册");
            }
            if (!checkCode(phone, req.get("code"))) {
                return fail("验证码错误");
            }
            User user = create(phone, null, req.get("password"));
            identities.put(req.get("num") + ":" + req.get("openid"), user.uid);
            return profile(user.uid);
        });
        server.route("Interface/agreement.html", req -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title></head>"
                + "<body><h1>用户协议</h1><p>注册即表示您同意本协议：请妥善保管账号和密码，跑步记录仅用于本应用的统计与展示。</p></body></html>");
    }

    private static Map<String, String> uid(User user) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        return data;
    }

    /** The My page's and the profile screens' routes: avatar, gender, password. */
    private void profileRoutes(ApiServer server) {
        server.route("personal_center/upload_file.php", req -> {
            User user = users.get(req.get("uid"));
            byte[] pic = req.files.get("pic");
            if (user == null || pic == null || pic.length == 0) {
                return fail(user == null ? "用户不存在" : "请选择图片");
            }
            String name = "avatar_" + user.uid + "_" + System.currentTimeMillis() + ".jpg";
            server.files.put(name, pic);
            user.profile.put("pic", server.base + "files/" + name);
            return profile(user.uid);
        });
        server.route("register_login/create_message.php", req -> {
            User user = users.get(req.get("uid"));
            if (user == null) {
                return fail("用户不存在");
            }
            if (!"1".equals(req.get("sex")) && !"2".equals(req.get("sex"))) {
                return fail("性别有误");
            }
            user.profile.put("sex", req.get("sex"));
            return ok("");
        });
        server.route("personal_center/update_password.php", req -> {
            User user = users.get(req.get("uid"));
            if (user == null) {
                return fail("用户不存在");
            }
            if (!user.password.equals(req.get("pass"))) {
                return fail("原密码错误");
            }
            String password = req.get("password");
            if (password == null || password.length() < 6 || password.length() > 20) {
                return fail("新密码须为6-20位");
            }
            user.password = password;
            return ok("");
        });
    }

    /** A new account named by its phone number or e-mail address. */
    public User create(String phone, String email, String password) {
        User user = new User(String.valueOf(users.size() + 1));
        user.phone = phone == null ? "" : phone;
        user.email = email == null ? "" : email;
        user.password = password;
        for (String field : FIELDS) {
            user.profile.put(field, "");
        }
        user.profile.put("username", user.phone.isEmpty() ? user.email : user.phone);
        users.put(user.uid, user);
        return user;
    }

    /** The account whose phone number or e-mail address this is, or null. */
    User byLogin(String name) {
        for (User user : users.values()) {
            if (name != null && !name.isEmpty() && (name.equals(user.phone) || name.equals(user.email))) {
                return user;
            }
        }
        return null;
    }

    /** Sends a new code to the phone: the server's log stands in for the SMS gateway. */
    String sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        ApiServer.log("SMS to " + phone + ": your code is " + code);
        return code;
    }

    /** The code last sent to the phone and not yet used, as its owner reads it in the SMS. */
    public String code(String phone) {
        return codes.get(phone);
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    boolean checkCode(String phone, String code) {
        if (code != null && code.equals(codes.get(phone))) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    private Object profile(String uid) {
        User user = users.get(uid);
        if (user == null) {
            return fail("用户不存在");
        }
        Map<String, String> data = new LinkedHashMap<>(user.profile);
        data.put("id", user.uid);
        data.put("user_id", user.uid);
        data.put("phonenumber", user.phone);
        data.put("email", user.email);
        data.put("level", Runs.LEVELS[server.runs.level(uid)]);
        return ok(data);
    }
}
