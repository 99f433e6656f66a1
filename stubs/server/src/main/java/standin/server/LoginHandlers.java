// Stand-in for the app's own server (not available): SMS codes, login, register, password and session endpoints.
package standin.server;

import static standin.server.Handlers.*;

import java.util.Locale;

/**
 * POST /api/sms/captcha/send, /api/sms/captcha/validate, /api/v2/login, /api/member/setting/password/set,
 * /api/register/resetPassword; GET /api/member/myProfile, /api/logout. Members, codes and tokens live
 * in {@link State}; the member of a request is the one its "token" header belongs to.
 */
public final class LoginHandlers {
    /** Failures answer HTTP 200 with this ApiResponse.status and one of the codes below. */
    public static final int FAIL_STATUS = 400;
    /** No member with this phone (password login, reset code, password reset). */
    public static final String ERROR_ACCOUNT_NOT_FOUND = "100101";
    /** Password login with a wrong password, or for a member who has none yet. */
    public static final String ERROR_WRONG_PASSWORD = "100102";
    /** SMS code wrong, never sent, or already used. */
    public static final String ERROR_WRONG_SMS_CODE = "100103";
    /** Phone number missing or not 4-20 digits. */
    public static final String ERROR_INVALID_PHONE = "100104";
    /** New password not 6-20 characters, or holding spaces. */
    public static final String ERROR_INVALID_PASSWORD = "100105";
    /** Unknown loginType, or its credential is missing. */
    public static final String ERROR_BAD_LOGIN = "100106";

    public static final String PASSWORD_LOGIN = "password";
    public static final String SMS_LOGIN = "sms";
    public static final String PHONE_AUTH_LOGIN = "acs";
    public static final String GOOGLE_LOGIN = "oauth_google";
    public static final String FACEBOOK_LOGIN = "oauth_facebook";

    public static final String CODE_LOGIN = "login";
    public static final String CODE_REGISTER = "register";
    public static final String CODE_RESET_PASSWORD = "reset_password";

    private final State state;

    public LoginHandlers(State state, Server server) {
        this.state = state;
    }

    public void register(Router router) {
        router.post("/api/sms/captcha/send", this::captchaSend);
        router.post("/api/sms/captcha/validate", this::captchaValidate);
        router.post("/api/v2/login", this::login);
        router.post("/api/member/setting/password/set", this::setPassword);
        router.post("/api/register/resetPassword", this::resetPassword);
        router.get("/api/member/myProfile", this::myProfile);
        router.get("/api/logout", this::logout);
    }

    private Response captchaSend(Request req) {
        String areaCode = req.param("areaCode");
        String phone = req.param("phone");
        String codeType = codeType(req.param("codeType"));
        if (!validPhone(phone)) {
            return fail(ERROR_INVALID_PHONE, "invalid phone number");
        }
        if (CODE_RESET_PASSWORD.equals(codeType) && state.member(areaCode, phone) == null) {
            return fail(ERROR_ACCOUNT_NOT_FOUND, "no member with this phone number");
        }
        state.sendSmsCode(areaCode, phone.trim(), codeType);
        return Response.ok(true);
    }

    private Response captchaValidate(Request req) {
        String areaCode = req.param("areaCode");
        String phone = req.param("phone");
        if (!validPhone(phone)) {
            return fail(ERROR_INVALID_PHONE, "invalid phone number");
        }
        if (!state.checkSmsCode(areaCode, phone.trim(), codeType(req.param("codeType")), req.param("smsCaptcha"))) {
            return fail(ERROR_WRONG_SMS_CODE, "wrong verification code");
        }
        return Response.ok(true);
    }

    private Response login(Request req) {
        String loginType = req.param("loginType");
        String areaCode = req.param("areaCode");
        String username = trimmed(req.param("username"));
        Member m;
        if (PASSWORD_LOGIN.equals(loginType)) {
            if (username == null) {
                return fail(ERROR_INVALID_PHONE, "account missing");
            }
            m = state.member(areaCode, username);
            if (m == null) {
                m = state.memberByNo(username);
            }
            if (m == null) {
                return fail(ERROR_ACCOUNT_NOT_FOUND, "no member with this account");
            }
            if (!m.hasPassword() || !m.password.equals(req.param("password"))) {
                return fail(ERROR_WRONG_PASSWORD, "wrong password");
            }
        } else if (SMS_LOGIN.equals(loginType)) {
            if (!validPhone(username)) {
                return fail(ERROR_INVALID_PHONE, "invalid phone number");
            }
            String code = req.param("smsCaptcha");
            String used;
            if (state.checkSmsCode(areaCode, username, CODE_LOGIN, code)) {
                used = CODE_LOGIN;
            } else if (state.checkSmsCode(areaCode, username, CODE_REGISTER, code)) {
                used = CODE_REGISTER;
            } else {
                return fail(ERROR_WRONG_SMS_CODE, "wrong verification code");
            }
            state.consumeSmsCode(areaCode, username, used);
            m = state.member(areaCode, username);
            if (m == null) {
                m = state.addNewMember(areaCode, username);
            }
        } else if (GOOGLE_LOGIN.equals(loginType) || FACEBOOK_LOGIN.equals(loginType)
                || PHONE_AUTH_LOGIN.equals(loginType)) {
            String credential = trimmed(GOOGLE_LOGIN.equals(loginType) ? req.param("authCode")
                    : FACEBOOK_LOGIN.equals(loginType) ? firstOf(req.param("idToken"), req.param("accessToken"))
                    : req.param("accessToken"));
            if (credential == null) {
                return fail(ERROR_BAD_LOGIN, "credential missing for " + loginType);
            }
            String oauthId = loginType + ":" + credential;
            m = state.memberByOauth(oauthId);
            if (m == null) {
                m = state.addOauthMember(oauthId);
            }
        } else {
            return fail(ERROR_BAD_LOGIN, "unknown loginType " + loginType);
        }

        String language = req.param("language");
        if (language != null && !language.isBlank()) {
            m.language = language;
        }
        String channel = req.header("channel");
        if (m.sourceType == null && channel != null && !channel.isBlank()) {
            m.sourceType = channel;
        }
        m.lastLoginType = loginType;
        m.loginCount++;
        String token = state.issueToken(m.no);
        Server.log("  login (" + loginType + ") ok: member " + m.no + ", status " + m.status());
        return Response.ok(LoginModels.LoginResult.of(m, token));
    }

    /** Sets the password of the token's member (a new member after an SMS login) and logs in again. */
    private Response setPassword(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String password = req.param("newPassword");
        if (!validPassword(password)) {
            return fail(ERROR_INVALID_PASSWORD, "password must be 6-20 characters without spaces");
        }
        m.password = password;
        String token = state.issueToken(m.no);
        Server.log("  password set for member " + m.no);
        return Response.ok(LoginModels.LoginResult.of(m, token));
    }

    /** Forgotten password: the phone's reset_password code allows a new password (then used once). */
    private Response resetPassword(Request req) {
        String areaCode = req.param("areaCode");
        String phone = trimmed(req.param("phone"));
        if (!validPhone(phone)) {
            return fail(ERROR_INVALID_PHONE, "invalid phone number");
        }
        Member m = state.member(areaCode, phone);
        if (m == null) {
            return fail(ERROR_ACCOUNT_NOT_FOUND, "no member with this phone number");
        }
        if (!state.checkSmsCode(areaCode, phone, CODE_RESET_PASSWORD, req.param("smsCaptcha"))) {
            return fail(ERROR_WRONG_SMS_CODE, "wrong verification code");
        }
        String password = req.param("password");
        if (!validPassword(password)) {
            return fail(ERROR_INVALID_PASSWORD, "password must be 6-20 characters without spaces");
        }
        state.consumeSmsCode(areaCode, phone, CODE_RESET_PASSWORD);
        m.password = password;
        Server.log("  password reset for member " + m.no);
        return Response.ok(true);
    }

    private Response myProfile(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        return Response.ok(LoginModels.UserProfile.of(m));
    }

    private Response logout(Request req) {
        String no = state.memberNoForToken(req.token());
        state.revokeToken(req.token());
        if (no != null) {
            Server.log("  logout: member " + no);
        }
        return Response.ok(true);
    }

    private static String codeType(String codeType) {
        return codeType == null || codeType.isBlank() ? CODE_LOGIN : codeType.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.trim().matches("[0-9]{4,20}");
    }

    private static boolean validPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20 && !password.contains(" ");
    }

    private static String firstOf(String a, String b) {
        return a != null && !a.isBlank() ? a : b;
    }
}
