// A stand-in for the app's back end, written for this project: accounts. Tourist login by device,
// email and phone login, verification codes (sent by writing them to the log), binding a phone,
// an email or an invite code, password reset, token refresh and the user's own data.
package stubserver;

import java.util.regex.Pattern;

final class Accounts {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** A bare 11-digit number, as the app sends a +86 one, or one with its country prefix (E.164). */
    private static final Pattern PHONE = Pattern.compile("^(\\d{11}|\\+\\d{8,15})$");
    /** Code types, as the app's Constants.PhoneOperate / EmailOperate. */
    static final int LOGIN = 1, BIND = 2, FORGET = 3, ADD_BANK = 4;

    private final Store st;

    Accounts(Store st, StubServer server) {
        this.st = st;
        server.on("app/login", this::touristLogin);
        server.on("app/emailLogin", this::emailLogin);
        server.on("app/phoneLogin", this::phoneLogin);
        server.on("sendSms", this::sendSms);
        server.on("app/sendEmailCode", this::sendEmailCode);
        server.on("app/emailReset", this::emailReset);
        server.on("app/refreshToken", this::refreshToken);
        server.onUser("app/bindPhone", this::bindPhone);
        server.onUser("app/bindEmail", this::bindEmail);
        server.onUser("app/bindProxy", this::bindProxy);
        server.onUser("app/userInfo", (r, u) -> Http.Reply.ok(st.userJson(u), "获取成功"));
    }

    private Http.Reply loggedIn(User u, String device, Http.Reply reply) {
        return reply.cookie(StubServer.COOKIE, st.openSession(u, device), Store.SESSION_MS / 1000);
    }

    /** app/login: the tourist account of this device, made on its first call. */
    private Http.Reply touristLogin(Http.Req r) {
        String device = r.get("device");
        if (device.isEmpty()) return Http.Reply.fail("缺少设备号");
        User u = st.users.stream().filter(x -> device.equals(x.touristDevice)).findFirst().orElse(null);
        if (u == null) {
            u = st.newUser(device);
            u.touristDevice = device;
            u.email = "toto" + u.id + "@tourist.local";
            u.userName = "游客" + u.id;
            Store.log("tourist " + u.id + " made for device " + device);
        }
        return loggedIn(u, device, Http.Reply.ok(st.userJson(u), "登录成功"));
    }

    /** app/emailLogin: answers a bare {ret, msg}. */
    private Http.Reply emailLogin(Http.Req r) {
        User u = st.userByEmail(r.get("email"));
        if (u == null || u.isTourist() || u.password.isEmpty() || !u.password.equals(r.get("passwd"))) {
            return Http.Reply.bare(0, "账号或密码错误");
        }
        return loggedIn(u, u.device, Http.Reply.bare(1, "登录成功"));
    }

    /** app/phoneLogin: a type-1 code; a phone not yet known makes a new account. */
    private Http.Reply phoneLogin(Http.Req r) {
        String phone = r.get("phone");
        String device = r.get("device");
        if (!PHONE.matcher(phone).matches()) return Http.Reply.fail("手机号格式错误");
        if (!st.useCode(phone, LOGIN, r.get("phoneCode"))) return Http.Reply.fail("验证码错误或已过期");
        User u = st.userByPhone(phone);
        if (u == null) {
            u = st.newUser("");
            u.phone = phone;
            u.userName = "用户" + phone.substring(phone.length() - 4);
            Store.log("phone account " + u.id + " made for " + phone);
        }
        return loggedIn(u, device, Http.Reply.ok(st.userJson(u), "登录成功"));
    }

    /** sendSms: type 1 login, 2 bind (logged in, phone free), 3 forget (phone known), 4 add a withdrawal account (logged in). */
    private Http.Reply sendSms(Http.Req r) {
        String phone = r.get("phone");
        int type = r.getInt("type", 0);
        if (!PHONE.matcher(phone).matches()) return Http.Reply.fail("手机号格式错误");
        User owner = st.userByPhone(phone);
        Store.Session s = st.session(r);
        switch (type) {
            case LOGIN:
                break;
            case BIND:
                if (s == null) return Http.Reply.fail("未登录");
                if (owner != null) return Http.Reply.fail("该手机号已被绑定");
                break;
            case FORGET:
                if (owner == null) return Http.Reply.fail("该手机号未注册");
                break;
            case ADD_BANK:
                if (s == null) return Http.Reply.fail("未登录");
                break;
            default:
                return Http.Reply.fail("验证码类型错误");
        }
        st.sendCode(phone, type, "SMS");
        return Http.Reply.ok(null, "验证码已发送");
    }

    /** app/sendEmailCode: type 1 login (address known), 2 bind (logged in, address free), 3 forget (address known). */
    private Http.Reply sendEmailCode(Http.Req r) {
        String email = r.get("email");
        int type = r.getInt("type", 0);
        if (!EMAIL.matcher(email).matches()) return Http.Reply.fail("邮箱格式错误");
        User owner = st.userByEmail(email);
        switch (type) {
            case LOGIN:
            case FORGET:
                if (owner == null || owner.isTourist()) return Http.Reply.fail("该邮箱未注册");
                break;
            case BIND:
                if (st.session(r) == null) return Http.Reply.fail("未登录");
                if (owner != null) return Http.Reply.fail("该邮箱已被绑定");
                break;
            default:
                return Http.Reply.fail("验证码类型错误");
        }
        st.sendCode(email, type, "mail");
        return Http.Reply.ok(null, "验证码已发送至邮箱");
    }

    private static String passwordProblem(String password, String repeat) {
        if (password.length() < 6) return "密码至少6位";
        if (!password.equals(repeat)) return "两次输入的密码不一致";
        return null;
    }

    private Http.Reply bindPhone(Http.Req r, User u) {
        String phone = r.get("phone");
        if (!PHONE.matcher(phone).matches()) return Http.Reply.fail("手机号格式错误");
        User owner = st.userByPhone(phone);
        if (owner != null) return Http.Reply.fail(owner == u ? "已绑定该手机号" : "该手机号已被绑定");
        if (!st.useCode(phone, BIND, r.get("phoneCode"))) return Http.Reply.fail("验证码错误或已过期");
        u.phone = phone;
        return Http.Reply.ok(null, "绑定成功");
    }

    /** app/bindEmail: sets the account's email and password; a tourist becomes an email account (still the one app/login gives its device). */
    private Http.Reply bindEmail(Http.Req r, User u) {
        String email = r.get("email");
        if (!EMAIL.matcher(email).matches()) return Http.Reply.fail("邮箱格式错误");
        if (!u.isTourist() && !u.email.isEmpty()) return Http.Reply.fail("该账号已绑定邮箱");
        if (st.userByEmail(email) != null) return Http.Reply.fail("该邮箱已被绑定");
        String problem = passwordProblem(r.get("password"), r.get("repasswd"));
        if (problem != null) return Http.Reply.fail(problem);
        if (!st.useCode(email, BIND, r.get("emailCode"))) return Http.Reply.fail("验证码错误或已过期");
        u.email = email;
        u.password = r.get("password");
        if (u.userName.startsWith("游客")) u.userName = email.substring(0, email.indexOf('@'));
        return Http.Reply.ok(null, "绑定成功");
    }

    /** app/emailReset: a type-3 code and a new password. */
    private Http.Reply emailReset(Http.Req r) {
        String email = r.get("email");
        User u = st.userByEmail(email);
        if (u == null || u.isTourist()) return Http.Reply.fail("该邮箱未注册");
        String problem = passwordProblem(r.get("password"), r.get("repasswd"));
        if (problem != null) return Http.Reply.fail(problem);
        if (!st.useCode(email, FORGET, r.get("emailCode"))) return Http.Reply.fail("验证码错误或已过期");
        u.password = r.get("password");
        return Http.Reply.ok(null, "密码已重置");
    }

    /** app/bindProxy?code: binds another user's invite code, once; the inviter gets 星币. */
    private Http.Reply bindProxy(Http.Req r, User u) {
        String code = r.get("code").toUpperCase();
        if (code.isEmpty()) return Http.Reply.fail("请输入邀请码");
        if (u.invitedBy != 0) return Http.Reply.fail("已绑定过邀请码");
        User inviter = st.users.stream().filter(x -> x.inviteCode.equals(code)).findFirst().orElse(null);
        if (inviter == null) return Http.Reply.fail("邀请码不存在");
        if (inviter == u) return Http.Reply.fail("不能绑定自己的邀请码");
        for (User x = inviter; x != null; x = st.user(x.invitedBy)) {
            if (x == u) return Http.Reply.fail("不能绑定下级的邀请码");
        }
        u.invitedBy = inviter.id;
        inviter.giftMoney = inviter.giftMoney.add(Store.INVITE_GIFT);
        return Http.Reply.ok(null, "绑定成功");
    }

    /** app/refreshToken: extends the session and sets its cookie again; data is the token. */
    private Http.Reply refreshToken(Http.Req r) {
        Store.Session s = st.session(r);
        if (s == null) return Http.Reply.fail("未登录");
        s.expires = System.currentTimeMillis() + Store.SESSION_MS;
        return Http.Reply.ok(s.token, "刷新成功").cookie(StubServer.COOKIE, s.token, Store.SESSION_MS / 1000);
    }
}
