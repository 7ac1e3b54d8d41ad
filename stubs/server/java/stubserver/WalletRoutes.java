/*
 * Part of the stand-in backend (see StubServer): the endpoints of the wallet: bills, withdrawal and its records.
 * The balance lives in the driver's profile ("balance", "withdrawalCash", read by token/user/info); data.json's
 * "wallet" keeps, by driver uuid, the bill items ("bills": type 1 income / 2 spending, createTime ms, money, remark)
 * and the withdrawals ("cashes": WithdrawalDetailsEntity JSON, status 1 in review / 2 paid / 3 refused).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import stubserver.StubServer.ApiError;

class WalletRoutes {
    /** Rows per page of the bill and withdrawal lists; a shorter page is the last one for the app. */
    static final int PAGE_SIZE = 10;
    static final int SPENDING = 2;
    /** Status of a withdrawal just applied for (in review). */
    static final int IN_REVIEW = 1;

    static void register(StubServer server) {
        Store store = server.store;

        // nowPage, dateType (0 month: start = end = "yyyy-MM"; 1 week: "yyyy-MM-dd" bounds), type "0" all / "1" / "2"
        server.route("token/accDetail/list.yueyue", r -> {
            String start = r.get("start");
            String end = r.get("end").isEmpty() ? start : r.get("end");
            int type = r.getInt("type", 0);
            SimpleDateFormat day = new SimpleDateFormat(start.length() == 7 ? "yyyy-MM" : "yyyy-MM-dd");
            List<JSONObject> matched = new ArrayList<>();
            double total = 0;
            for (JSONObject bill : newestFirst(list(store, "bills", r.driver))) {
                String when = day.format(new Date(bill.getLongValue("createTime")));
                if ((type != 0 && bill.getIntValue("type") != type)
                        || (!start.isEmpty() && (when.compareTo(start) < 0 || when.compareTo(end) > 0))) {
                    continue;
                }
                double signed = bill.getIntValue("type") == SPENDING ? -bill.getDoubleValue("money") : bill.getDoubleValue("money");
                total += signed;
                JSONObject item = new JSONObject(true);
                item.putAll(bill);
                item.put("signedMoney", String.format(Locale.ROOT, "%+.2f", signed));
                matched.add(item);
            }
            JSONObject page = new JSONObject(true);
            page.put("total", String.format(Locale.ROOT, "%.2f", total));
            page.put("list", page(matched, r.getInt("nowPage", 1)));
            return page;
        });

        // cash, collectAccount, password and poundage come encoded; collectType 1 card, 2 WeChat, 3 Alipay
        server.route("token/user/cash.yueyue", r -> {
            Store.Driver d = r.driver;
            if (!d.password.equals(encoded(r, "password"))) {
                throw new ApiError(1, "登录密码错误");
            }
            String account = encoded(r, "collectAccount");
            int collectType = r.getInt("collectType", 0);
            if (account.isEmpty() || collectType < 1 || collectType > 3) {
                throw new ApiError(1, "请填写正确的提现账户");
            }
            double cash = parse(encoded(r, "cash"));
            double poundage = parse(encoded(r, "poundage"));
            double balance = d.profile.getDoubleValue("balance");
            if (!(cash > 0) || !(poundage >= 0) || cash < poundage) {
                throw new ApiError(1, "提现金额不正确");
            }
            if (cash > balance) {
                throw new ApiError(1, "提现金额超出可提现余额");
            }
            d.profile.put("balance", round(balance - cash));
            d.profile.put("withdrawalCash", round(Math.max(0, d.profile.getDoubleValue("withdrawalCash") - cash)));

            long now = System.currentTimeMillis();
            JSONObject record = new JSONObject(true);
            record.put("uuid", UUID.randomUUID().toString().replace("-", ""));
            record.put("userUuid", d.uuid());
            record.put("createTime", now);
            record.put("cash", cash);
            record.put("collectType", collectType);
            record.put("collectAccount", account);
            record.put("collectName", d.profile.getString("name"));
            record.put("poundage", String.valueOf(poundage));
            record.put("status", IN_REVIEW);
            record.put("thirdPayStatus", 0);
            list(store, "cashes", d).add(record);

            JSONObject bill = new JSONObject(true);
            bill.put("type", SPENDING);
            bill.put("createTime", now);
            bill.put("money", cash);
            bill.put("remark", "提现");
            list(store, "bills", d).add(bill);
            return record.getString("uuid");
        });

        server.route("token/accDetail/listCash.yueyue", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject cash : newestFirst(list(store, "cashes", r.driver))) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"uuid", "status", "createTime", "cash", "thirdPayStatus"}) {
                    row.put(key, cash.get(key));
                }
                rows.add(row);
            }
            return page(rows, r.getInt("nowPage", 1));
        });

        server.route("token/user/cashInfo.yueyue", r -> {
            for (Object o : list(store, "cashes", r.driver)) {
                if (((JSONObject) o).getString("uuid").equals(r.get("cashUuid"))) {
                    return o;
                }
            }
            throw new ApiError(1, "提现记录不存在");
        });
    }

    /** The driver's list under wallet.{name}.{driver uuid}, created empty on first use. */
    private static JSONArray list(Store store, String name, Store.Driver d) {
        JSONObject wallet = store.data.getJSONObject("wallet");
        JSONObject byDriver = wallet.getJSONObject(name);
        if (byDriver == null) {
            byDriver = new JSONObject(true);
            wallet.put(name, byDriver);
        }
        JSONArray list = byDriver.getJSONArray(d.uuid());
        if (list == null) {
            list = new JSONArray();
            byDriver.put(d.uuid(), list);
        }
        return list;
    }

    private static List<JSONObject> newestFirst(JSONArray array) {
        List<JSONObject> sorted = new ArrayList<>();
        for (Object o : array) {
            sorted.add((JSONObject) o);
        }
        sorted.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return sorted;
    }

    /** Page nowPage (from 1) of the rows; past the end it is empty. */
    private static List<JSONObject> page(List<JSONObject> rows, int nowPage) {
        int from = Math.max(0, (nowPage - 1) * PAGE_SIZE);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    /** A field the app sends through RandomUtil.encode; one that is not Base64 was not encoded and is refused. */
    private static String encoded(StubServer.Request r, String name) throws ApiError {
        try {
            return new String(Base64.getDecoder().decode(r.get(name)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(1, "参数错误: " + name);
        }
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private WalletRoutes() {
    }
}
