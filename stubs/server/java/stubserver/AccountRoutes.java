/*
 * Part of the stand-in backend (see StubServer): the account endpoints (login, first login and forgotten password by
 * SMS code, password change, logout, driver info, switches).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import stubserver.StubServer.ApiError;

class AccountRoutes {
    /** errCode of a banned account; LoginPresenter shows the banned dialog on it. */
    static final int BANNED = 10012;
    /** Driver status of a banned account in data.json. */
    static final int STATUS_BANNED = 3;
    /** Shortest password the app lets a driver set (NewPwdPresenter, RegUtils.isPassword). */
    static final int MIN_PASSWORD = 8;

    static void register(StubServer server) {
        Store store = server.store;

        server.route("login/login.yueyue", r -> {
            Store.Driver d = store.byMobile(r.decoded("mobile"));
            if (d == null || !d.password.equals(r.decoded("password"))) {
                throw new ApiError(1, "账号或密码错误");
            }
            if (d.profile.getIntValue("status") == STATUS_BANNED) {
                throw new ApiError(BANNED, "您的账号已被封，请联系客服");
            }
            store.newToken(d);
            return d.profile;
        });

        server.route("identifyCode/send.yueyue", r -> {
            String mobile = r.decoded("mobile");
            if (store.byMobile(mobile) == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            // No SMS can be sent from here: the code is logged for the person running the server.
            System.out.println("SMS code for " + mobile + ": " + store.newCode(mobile));
            return null;
        });

        server.route("user/validate.yueyue", r -> {
            Store.Driver d = store.byMobile(r.decoded("mobile"));
            if (d == null || d.idcard == null || !d.idcard.equalsIgnoreCase(r.decoded("idcard"))) {
                throw new ApiError(1, "手机号与身份证号不匹配");
            }
            return null;
        });

        server.route("user/verifyCode.yueyue", r -> {
            checkCode(store, r.decoded("mobile"), r.decoded("identifyCode"));
            return null;
        });

        server.route("user/reset.yueyue", r -> {
            String mobile = r.decoded("mobile");
            Store.Driver d = store.byMobile(mobile);
            checkCode(store, mobile, r.decoded("identifyCode"));
            if (d == null || !d.idcard.equalsIgnoreCase(r.decoded("idcard"))) {
                throw new ApiError(1, "身份证号不正确");
            }
            String password = r.decoded("password");
            if (password.length() < MIN_PASSWORD) {
                throw new ApiError(1, "密码最少8位");
            }
            d.password = password;
            d.profile.put("isFirst", 0);
            d.profile.remove("token");
            store.codes.remove(mobile);
            return null;
        });

        server.route("token/user/resetByPsw.yueyue", r -> {
            if (!r.driver.password.equals(r.decoded("oldPsw"))) {
                throw new ApiError(1, "原密码错误");
            }
            String password = r.decoded("newPsw");
            if (password.length() < MIN_PASSWORD) {
                throw new ApiError(1, "密码最少8位");
            }
            // The token stays valid: the app asks the driver to log in again and logs out with it
            // (PwdModifyPresenter.logout), which ends the session.
            r.driver.password = password;
            return null;
        });

        server.route("token/login/logout.yueyue", r -> {
            r.driver.profile.remove("token");
            r.driver.profile.put("onDuty", false);
            // The last position the app knew (the names are those of the on-duty request).
            r.driver.profile.put("lat", r.getDouble("onWorkLat", 0));
            r.driver.profile.put("lng", r.getDouble("onWorkLng", 0));
            return null;
        });

        server.route("token/user/info.yueyue", r -> r.driver.profile);

        server.route("getCommoncfg.yueyue/2", r -> store.data.getJSONObject("switches"));
    }

    private static void checkCode(Store store, String mobile, String code) throws ApiError {
        String sent = store.codes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError(1, "验证码错误");
        }
    }

    private AccountRoutes() {
    }
}
