package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

import static stubserver.Json.o;

/**
 * Accounts: verification codes (this stands in for the SMS gateway too), login by phone and code,
 * phone binding and unbinding, nickname, real name, avatar and the profile.
 */
final class AccountApi {
    private final Store s;
    private final SecureRandom random = new SecureRandom();

    AccountApi(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("sendValidateCode", this::sendCode);
        routes.put("login", this::login);
        routes.put("setPhone", this::setPhone);
        routes.put("unsetPhone", this::unsetPhone);
        routes.put("setUserData", this::setUserData);
        routes.put("getUserInfo", r -> member(s.userOf(r.user())));
        routes.put("uploadAvatar", this::uploadAvatar);
    }

    private static String phone(Req r) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new ApiError(1002, "手机号格式不正确");
        return phone;
    }

    /** Issues a 6-digit code for the phone (any purpose: login, setPhone, unsetPhone). */
    private JsonElement sendCode(Req r) {
        String phone = phone(r);
        String code = String.format("%06d", random.nextInt(1_000_000));
        s.codes.put(phone, code);
        return o("phone", phone, "type", r.s("type"));
    }

    /** Checks and uses up the last code sent to the phone. */
    private void checkCode(String phone, Req r) {
        String code = r.s("code");
        if (code.isEmpty() || !code.equals(s.codes.get(phone))) throw new ApiError(1001, "验证码错误");
        s.codes.remove(phone);
    }

    private Store.User byPhone(String phone) {
        return s.users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    /** login: phone and code; a phone not seen before gets a new account. Answers LoginInfo. */
    private JsonElement login(Req r) {
        String phone = phone(r);
        checkCode(phone, r);
        Store.User u = byPhone(phone);
        if (u == null) {
            u = new Store.User();
            u.id = s.nextUserId();
            u.phone = phone;
            u.nickname = "嘿咕玩家" + phone.substring(7);
            u.avatar = Store.img("avatar-default");
            s.users.put(u.id, u);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(u.token, u.id);
        return o("id", u.id, "token", u.token);
    }

    private JsonElement setPhone(Req r) {
        Store.User me = s.userOf(r.user());
        String phone = phone(r);
        checkCode(phone, r);
        Store.User owner = byPhone(phone);
        if (owner != null && owner != me) throw new ApiError(1003, "该手机号已被其他账号绑定");
        me.phone = phone;
        return o("phone", phone);
    }

    /** unsetPhone: the phone now bound and the code sent to it; the account has no phone after. */
    private JsonElement unsetPhone(Req r) {
        Store.User me = s.userOf(r.user());
        String phone = phone(r);
        if (!phone.equals(me.phone)) throw new ApiError(1008, "该手机号不是当前绑定的手机号");
        checkCode(phone, r);
        me.phone = null;
        return o("phone", phone);
    }

    /** setUserData: "nickname", or "realname" as {realname, identityNumber}. */
    private JsonElement setUserData(Req r) {
        Store.User me = s.userOf(r.user());
        boolean changed = false;
        if (r.p.has("nickname")) {
            String name = r.s("nickname");
            if (name.isEmpty()) throw new ApiError(1007, "昵称不能为空");
            if (name.length() > 20) throw new ApiError(1007, "昵称不能超过20个字");
            me.nickname = name;
            changed = true;
        }
        if (r.p.has("realname")) {
            JsonObject real = r.obj("realname");
            String name = real == null || !real.has("realname") ? "" : real.get("realname").getAsString().trim();
            String number = real == null || !real.has("identityNumber") ? "" : real.get("identityNumber").getAsString().trim();
            if (name.isEmpty()) throw new ApiError(1006, "请输入真实姓名");
            if (!number.matches("\\d{17}[\\dXx]")) throw new ApiError(1004, "身份证号格式不正确");
            me.realname = name;
            me.identityNumber = number.toUpperCase();
            changed = true;
        }
        if (!changed) throw new ApiError(ApiError.BAD_REQUEST, "没有要修改的资料");
        return member(me);
    }

    /** uploadAvatar: a multipart image (any file part); the new avatar shows at once. */
    private JsonElement uploadAvatar(Req r) {
        Store.User me = s.userOf(r.user());
        Req.Upload file = r.files.values().stream().findFirst().orElse(null);
        if (file == null || file.bytes.length == 0) throw new ApiError(ApiError.BAD_REQUEST, "缺少图片");
        me.avatar = s.store(file).path;
        return o("avatar", s.url(me.avatar), "img", o("small", s.url(me.avatar)));
    }

    /** MemberInfo. */
    private JsonObject member(Store.User u) {
        String avatar = s.url(u.avatar);
        return o("id", u.id, "nickname", u.nickname, "avatar", avatar, "phone", u.phone == null ? "" : u.phone,
                "credit", u.credit, "isSign", false, "realname", u.realname == null ? "" : u.realname,
                "identityNumber", u.identityNumber == null ? "" : u.identityNumber,
                "verifyAvatar", o("avatar", avatar, "status", "1"));
    }
}
