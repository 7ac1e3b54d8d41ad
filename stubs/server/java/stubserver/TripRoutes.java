/*
 * Part of the stand-in backend (see StubServer): the endpoints of the trip after a grab (pickup, depart, get on,
 * arrive), fares, payment, cancel and complaints, home and the order lists.
 *
 * An order (store.orders(), OrderEntity JSON, "driverUuid" = the driver it is assigned to) moves on the driver's steps:
 * subStatus 200 assigned → pickUpPas 210 heading to the pickup → depart 220 waiting there ("pickupArriveTime"; the wait
 * fare runs after WAIT_FREE_SECONDS) → geton 300 on board ("getOnTime", "getOnLat/Lng") → arrive 400, the fare worked
 * out from the trip distance, the minutes on board and the wait, for the driver to set (taxi: the meter, updFare) or
 * confirm with the extra fees (confirmFare) → mainStatus 3 unpaid → paid, mainStatus 4 (cash
 * confirmed by the driver, the driver's balance, or the passenger paying in the passenger app: payByPassenger). WeChat
 * Pay and Alipay trades are only opened here ("payCache"): no money moves without the payment providers, so those
 * orders stay unpaid. A driver may cancel before the passenger is on board (mainStatus 5).
 * Server-side fields kept on the order beside the app's: "areaCode" (of the pickup, for the order pool), the step times
 * ("setOffTime", "pickupArriveTime", "waitSeconds", "getOnTime"), "tripDistance", "payType", "payTime", "payCache",
 * "complaint", "records" (trip audio received), "cancelMsg", "closeType", "driverCancelFee", "rushTime", "privacyMobile".
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Request;

public class TripRoutes {
    /** errCode of an order that is not (or no longer) the driver's: the order screens close on it. */
    static final int ORDER_INVALID = 20001;
    /** errCodes of a pay request for an order already paid: settled by the driver / paid online by the passenger. */
    static final int ALREADY_PAID = 30002;
    static final int PAID_ONLINE = 9001;
    static final int BALANCE_TOO_LOW = 30001;
    /** Push opCode: the order has been paid. */
    static final int PUSH_PAID = 2003;

    static final int PAGE_SIZE = 10;

    /** The fare rules: start fare covering the first kilometres, then per km, per minute on board and per minute waited. */
    static final double START_FARE = 10.0;
    static final double START_KM = 3.0;
    static final double PER_KM = 2.6;
    static final double PER_MINUTE = 0.5;
    static final double WAIT_PER_MINUTE = 1.0;
    static final int WAIT_FREE_SECONDS = 3 * 60;
    /** What a driver pays for cancelling before the passenger is late. */
    static final double DRIVER_CANCEL_FEE = 5.0;
    /** An unpaid order older than this makes the home page remind the driver. */
    static final long LONG_UNPAID_MILLIS = 30 * 60 * 1000L;
    /** A reservation departing within this makes the home page tell the driver it is about to begin. */
    static final long ABOUT_TO_BEGIN_MILLIS = 30 * 60 * 1000L;

    /** Complaint tags (tag/complain) and cancel reasons (tag/cancelMsg) the platform offers drivers. */
    static final String[] COMPLAIN_TAGS = {"乘客迟到", "乘客态度恶劣", "乘客损坏车辆", "乘客要求超载", "乘客未支付车费"};
    static final String[] CANCEL_REASONS = {"乘客未按时到达上车点", "联系不上乘客", "乘客要求取消", "车辆故障", "上车地点无法到达"};

    static void register(StubServer server) {
        Store store = server.store;

        for (String path : OrderRoutes.ORDER_PATHS) {
            server.route(path + "/pickUpPas.yueyue", r -> {
                JSONObject order = step(store, r, 200, 210);
                order.put("setOffTime", System.currentTimeMillis());
                return null;
            });
            server.route(path + "/depart.yueyue", r -> {
                JSONObject order = step(store, r, 210, 220);
                order.put("pickupArriveTime", System.currentTimeMillis());
                return null;
            });
            server.route(path + "/geton.yueyue", r -> {
                JSONObject order = step(store, r, 220, 300);
                long now = System.currentTimeMillis();
                order.put("waitSeconds", waitSeconds(order, now));
                order.put("getOnTime", now);
                JSONObject at = location(r);
                if (at != null) {
                    order.put("getOnLat", at.get("lat"));
                    order.put("getOnLng", at.get("lng"));
                }
                return null;
            });
            server.route(path + "/arrive.yueyue", r -> arrive(server, r));
            server.route(path + "/updFare.yueyue", r -> {
                JSONObject order = arrived(store, r);
                double actual = r.getDouble("actualFare", -1);
                double other = r.getDouble("otherFare", 0);
                if (actual <= 0 || other < 0) {
                    throw new ApiError(1, "请输入正确的金额");
                }
                List<JSONObject> items = new ArrayList<>();
                items.add(item("打表费用", actual));
                if (other > 0) {
                    items.add(item("附加费", other));
                }
                setFare(order, items);
                order.put("mainStatus", 3);
                return null;
            });
            server.route(path + "/list.yueyue", r -> {
                List<JSONObject> mine = ordersOf(store, driver(r).uuid());
                mine.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("deparTime")).reversed());
                int page = Math.max(1, r.getInt("nowPage", 1));
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
                    list.add(summary(mine.get(i)));
                }
                return list;
            });
            server.route(path + "/status.yueyue", r -> homeStatus(store, driver(r).uuid()));
        }

        server.route("order/waitFare.yueyue", r -> {
            JSONObject order = mine(store, r);
            int seconds = order.containsKey("waitSeconds") ? order.getIntValue("waitSeconds")
                    : waitSeconds(order, System.currentTimeMillis());
            JSONObject fare = new JSONObject(true);
            fare.put("waitFare", waitFare(seconds));
            fare.put("waitTime", seconds);
            return fare;
        });

        server.route("specialOrder/getRealtimeFare.yueyue", r -> {
            JSONObject order = mine(store, r);
            if (order.getIntValue("subStatus") != 300 || isClosed(order)) {
                return cost(order);
            }
            JSONObject last = server.push().locations.get(order.getString("driverUuid"));
            double km = last != null && order.getString("uuid").equals(last.getString("orderUuid"))
                    ? last.getDoubleValue("mileage") : 0;
            JSONObject now = new JSONObject(true);
            List<JSONObject> items = fareItems(order, km, System.currentTimeMillis());
            now.put("costItems", items);
            now.put("totalFare", sum(items));
            now.put("typeTripNew", order.getIntValue("typeTripNew"));
            return now;
        });
        server.route("specialOrder/orderFare.yueyue", r -> cost(mine(store, r)));
        server.route("order/fareItems.yueyue", r -> cost(mine(store, r)));

        // highway, road-and-bridge and other fees the passenger owes besides the fare; confirmed once
        server.route("specialOrder/confirmFare.yueyue", r -> {
            JSONObject order = arrived(store, r);
            if (order.getIntValue("mainStatus") == 3) {
                throw new ApiError(1, "费用已确认，请勿重复提交");
            }
            List<JSONObject> items = costItems(order);
            String[][] extras = {{"highwayFare", "高速费"}, {"roadBridgeFare", "路桥费"}, {"otherFare", "其他费用"}};
            for (String[] extra : extras) {
                double fee = r.getDouble(extra[0], 0);
                if (fee < 0) {
                    throw new ApiError(1, "请输入正确的金额");
                }
                if (fee > 0) {
                    items.add(item(extra[1], fee));
                }
            }
            setFare(order, items);
            order.put("mainStatus", 3);
            return null;
        });

        // the driver took the fare in cash
        server.route("order/receiveCash.yueyue", r -> {
            JSONObject order = unpaid(store, r);
            settle(order, "cash");
            return null;
        });

        // reminds the passenger to pay; once until the order changes
        server.route("order/rushFare.yueyue", r -> {
            JSONObject order = unpaid(store, r);
            if (order.getIntValue("canHurryPay") != 1) {
                throw new ApiError(1, "已提醒过乘客支付，请稍后再试");
            }
            order.put("canHurryPay", 0);
            order.put("rushTime", System.currentTimeMillis());
            return null;
        });

        // the driver pays the fare he took in cash from his balance (DRIVER_PAY)
        server.route("pay/balance/tradeUrl", r -> {
            JSONObject order = payable(store, r);
            double fare = order.getDoubleValue("totalFare");
            double balance = r.driver.profile.getDoubleValue("balance");
            if (balance < fare) {
                throw new ApiError(BALANCE_TOO_LOW, "余额不足，请选择其他支付方式");
            }
            r.driver.profile.put("balance", round(balance - fare));
            r.driver.profile.put("withdrawalCash", round(balance - fare));
            settle(order, "balance");
            notifyPaid(server, order);
            return null;
        });

        // opens a WeChat Pay trade; the money would move in the WeChat app, which is not here
        server.route("pay/wx/tradeUrl", r -> {
            JSONObject order = payable(store, r);
            // The prepayid is made up here instead of being obtained from WeChat Pay's unified
            // order, and the sign uses a fixed key instead of the merchant's API key, so the
            // WeChat app cannot open a real payment with these parameters.
            String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
            Map<String, String> params = new TreeMap<>();
            params.put("appid", "wxstandin0000001");
            params.put("partnerid", "1900000001");
            params.put("prepayid", prepayId);
            params.put("package", "Sign=WXPay");
            params.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("sign", sign(params));
            order.put("payCache", trade("wx", prepayId, order));
            return new JSONObject(new TreeMap<>(params));
        });

        // opens an Alipay trade; the answer is the order string the Alipay cashier takes
        server.route("pay/alipay/tradeUrl", r -> {
            JSONObject order = payable(store, r);
            String tradeNo = "ALI" + System.currentTimeMillis();
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", tradeNo);
            biz.put("total_amount", String.format("%.2f", order.getDoubleValue("totalFare")));
            biz.put("subject", "车费-" + order.getString("orderNo"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> params = new TreeMap<>();
            params.put("app_id", "2021000000000001");
            params.put("method", "alipay.trade.app.pay");
            params.put("charset", "utf-8");
            params.put("biz_content", biz.toJSONString());
            params.put("out_trade_no", tradeNo);
            // The order string carries no sign_type, timestamp or version, and its sign is an MD5
            // over values left unencoded, whereas Alipay's alipay.trade.app.pay expects those
            // fields, URL-encoded values and an RSA or RSA2 signature, so the Alipay cashier would
            // refuse this string.
            params.put("sign", sign(params));
            order.put("payCache", trade("alipay", tradeNo, order));
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
            return s.toString();
        });

        // the app says a provider reported the trade paid; only the provider could confirm it, so the order stays as it is
        server.route("pay/callback", r -> {
            JSONObject order = mine(store, r);
            JSONObject trade = order.getJSONObject("payCache");
            if (trade != null) {
                trade.put("callbackTime", System.currentTimeMillis());
            }
            return isPaid(order) ? "订单已支付" : "未查询到支付结果，请等待支付平台通知";
        });

        server.route("order/removePayCache.yueyue", r -> {
            mine(store, r).remove("payCache");
            return null;
        });

        // a relay number for calling the passenger, while the order is on
        server.route("privacyNum/queryBinding", r -> {
            JSONObject order = mine(store, r);
            int sub = order.getIntValue("subStatus");
            JSONObject passenger = order.getJSONObject("passenger");
            String mobile = r.get("passengerMobile");
            boolean hisNumber = mobile.equals(order.getString("actualPasMob"))
                    || passenger != null && mobile.equals(passenger.getString("mobile"));
            if (sub < 200 || sub > 610 || order.getIntValue("mainStatus") == 5 || !hisNumber) {
                throw new ApiError(1, "隐私号绑定失败");
            }
            String relay = "1700" + String.format("%07d", Math.floorMod((order.getString("uuid") + mobile).hashCode(), 10000000));
            order.put("privacyMobile", relay);
            JSONObject answer = new JSONObject(true);
            answer.put("privacyMobile", relay);
            return answer;
        });

        // the trip audio (multipart "file" and "orderUuid"); a raw answer, read by AudioFileManager
        server.route("upload/record", r -> {
            byte[] file = r.files.get("file");
            JSONObject order = store.order(r.get("orderUuid"));
            JSONObject answer = new JSONObject(true);
            if (r.driver == null || file == null || order == null
                    || !r.driver.uuid().equals(order.getString("driverUuid"))) {
                answer.put("success", false);
                answer.put("msg", "上传失败");
                return new Raw(answer);
            }
            JSONObject record = new JSONObject(true);
            record.put("size", file.length);
            record.put("time", System.currentTimeMillis());
            JSONArray records = order.getJSONArray("records");
            if (records == null) {
                records = new JSONArray();
                order.put("records", records);
            }
            records.add(record);
            answer.put("success", true);
            return new Raw(answer);
        });

        // cancelling before the passenger is late costs the driver DRIVER_CANCEL_FEE; after the free wait it is free
        server.route("order/cancelDescription.yueyue", r -> {
            JSONObject order = cancellable(store, r);
            JSONObject answer = new JSONObject(true);
            int waited = waited(order);
            if (waited > WAIT_FREE_SECONDS) {
                answer.put("description", "乘客已迟到" + (waited - WAIT_FREE_SECONDS) / 60 + "分钟，现在取消不计入您的责任。");
                answer.put("cancelFare", 0.0);
            } else {
                answer.put("description", "乘客尚未迟到，现在取消将扣除违约金，并计入您的取消记录。");
                answer.put("cancelFare", DRIVER_CANCEL_FEE);
            }
            return answer;
        });

        server.route("tag/cancelMsg.yueyue", r -> tags(CANCEL_REASONS, "cancel"));

        server.route("order/cancel.yueyue", r -> {
            JSONObject order = cancellable(store, r);
            String msg = r.get("cancelMsg");
            if (msg.isEmpty()) {
                throw new ApiError(1, "请选择取消原因");
            }
            if (waited(order) <= WAIT_FREE_SECONDS) {
                double balance = r.driver.profile.getDoubleValue("balance");
                r.driver.profile.put("balance", round(balance - DRIVER_CANCEL_FEE));
                r.driver.profile.put("withdrawalCash", round(balance - DRIVER_CANCEL_FEE));
                order.put("driverCancelFee", DRIVER_CANCEL_FEE);
            }
            order.put("mainStatus", 5);
            order.put("cancelMsg", msg);
            order.put("closeType", "driver");
            order.put("arriveOrCloseTime", System.currentTimeMillis());
            return null;
        });

        server.route("tag/complain.yueyue", r -> tags(COMPLAIN_TAGS, "complain"));

        server.route("order/isComplain.yueyue", r -> {
            JSONObject complaint = mine(store, r).getJSONObject("complaint");
            JSONObject answer = new JSONObject(true);
            answer.put("status", complaint == null ? 0 : complaint.getIntValue("status"));
            if (complaint != null) {
                answer.put("contents", complaint.getString("contents"));
                answer.put("result", complaint.getString("result"));
            }
            return answer;
        });

        // one complaint per order, with a tag the platform offers; it starts as being handled (1)
        server.route("complaint/add.yueyue", r -> {
            JSONObject order = mine(store, r);
            String contents = r.get("contents");
            if (contents.isEmpty() || !Arrays.asList(COMPLAIN_TAGS).contains(contents)) {
                throw new ApiError(1, "请选择投诉原因");
            }
            if (order.getJSONObject("complaint") != null) {
                throw new ApiError(1, "该订单已投诉，请勿重复提交");
            }
            JSONObject complaint = new JSONObject(true);
            complaint.put("status", 1);
            complaint.put("contents", contents);
            complaint.put("remark", r.get("remark"));
            complaint.put("createTime", System.currentTimeMillis());
            order.put("complaint", complaint);
            return null;
        });

        // the home page: today's finished orders (carpool ones too), income and time online, and the current order
        server.route("token/order/taxi/home.yueyue", r -> {
            String uuid = r.driver.uuid();
            long dayStart = dayStart();
            int done = 0;
            double income = 0;
            JSONObject current = null;
            for (JSONObject o : ordersOf(store, uuid)) {
                if (isPaid(o) && o.getLongValue("payTime") >= dayStart) {
                    done++;
                    income += o.getDoubleValue("totalFare");
                }
                if (!isClosed(o) && o.getIntValue("mainStatus") != 3 && o.getIntValue("subStatus") < 400
                        && (current == null || o.getIntValue("subStatus") > current.getIntValue("subStatus"))) {
                    current = o;
                }
            }
            for (JSONObject o : CarpoolRoutes.ordersOf(store, uuid)) {
                if (o.getLongValue("completeTime") >= dayStart) {
                    done++;
                    income += o.getDoubleValue("actualFare");
                }
            }
            JSONObject home = new JSONObject(true);
            home.put("totalOrderDone", done);
            home.put("totalIncome", round(income));
            home.put("onWorkTime", onlineMillis(r.driver, dayStart));
            home.put("orderList", current == null ? null : homeOrder(current));
            return home;
        });

        // the driver's reservations not yet begun, soonest first
        server.route("order/getAppointmentList.yueyue", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : ordersOf(store, driver(r).uuid())) {
                if (isAppointment(o) && !isClosed(o) && o.getIntValue("mainStatus") != 3
                        && o.getIntValue("subStatus") == 200) {
                    list.add(o);
                }
            }
            list.sort(Comparator.comparingLong(o -> o.getLongValue("deparTime")));
            JSONArray answer = new JSONArray();
            for (JSONObject o : list) {
                answer.add(summary(o));
            }
            return answer;
        });

        // reservations in the driver's area that nobody has taken yet
        server.route("order/getFreshAppointmentCount.yueyue", r -> {
            JSONObject answer = new JSONObject(true);
            driver(r);
            answer.put("orderCount", pool(store, r.get("areaCode")).size());
            return answer;
        });
        server.route("order/getFreshAppointmentDetail.yueyue", r -> {
            JSONArray answer = new JSONArray();
            driver(r);
            for (JSONObject o : pool(store, r.get("areaCode"))) {
                answer.add(summary(o));
            }
            return answer;
        });
    }

    /**
     * The passenger's side: the passenger pays the unpaid order in the passenger app (channel "wx", "alipay" or
     * "balance"); the driver is told by push 2003. A run or a test calls it.
     */
    public static void payByPassenger(StubServer server, String orderUuid, String channel) {
        synchronized (server.store) {
            JSONObject order = server.store.order(orderUuid);
            if (order == null || order.getIntValue("mainStatus") != 3) {
                throw new IllegalStateException("订单不是待支付状态: " + orderUuid);
            }
            settle(order, "passenger-" + channel);
            notifyPaid(server, order);
        }
    }

    /**
     * The fare so far of an order on board (300) at this mileage (km), for the push socket's UPLOAD_LOCATION_RESPONSE
     * "totalFare" (the app shows it live on the trip screen); null for any other order.
     */
    public static Double liveFare(Store store, String orderUuid, double mileage) {
        synchronized (store) {
            JSONObject order = orderUuid == null ? null : store.order(orderUuid);
            if (order == null || order.getIntValue("subStatus") != 300 || isClosed(order)) {
                return null;
            }
            return sum(fareItems(order, mileage, System.currentTimeMillis()));
        }
    }

    // ------------------------------------------------------------------ steps

    private static Store.Driver driver(Request r) throws ApiError {
        if (r.driver == null) {
            throw new ApiError(StubServer.TOKEN_INVALID, "登录已过期，请重新登录");
        }
        return r.driver;
    }

    /** The order of the request's orderUuid, which must be the driver's. */
    private static JSONObject mine(Store store, Request r) throws ApiError {
        Store.Driver driver = driver(r);
        JSONObject order = store.order(r.get("orderUuid"));
        if (order == null) {
            throw new ApiError(ORDER_INVALID, "订单不存在");
        }
        if (!driver.uuid().equals(order.getString("driverUuid"))) {
            throw new ApiError(ORDER_INVALID, "订单已被改派给其他司机");
        }
        return order;
    }

    /** Moves the driver's order from one subStatus to the next, if it is there and still open. */
    private static JSONObject step(Store store, Request r, int from, int to) throws ApiError {
        JSONObject order = mine(store, r);
        if (order.getIntValue("mainStatus") == 5) {
            throw new ApiError(ORDER_INVALID, "订单已取消");
        }
        if (order.getIntValue("subStatus") != from || isClosed(order) || order.getIntValue("mainStatus") == 3) {
            throw new ApiError(1, "订单状态已变化，请刷新后重试");
        }
        order.put("mainStatus", 2);
        order.put("subStatus", to);
        return order;
    }

    private static Object arrive(StubServer server, Request r) throws ApiError {
        JSONObject order = step(server.store, r, 300, 400);
        long now = System.currentTimeMillis();
        double km = Math.max(0, r.getDouble("tripDistance", 0));
        order.put("tripDistance", km);
        order.put("arriveOrCloseTime", now);
        order.put("canHurryPay", 1);
        int typeTime = order.getIntValue("typeTime");
        if ((typeTime == 3 || typeTime == 4) && !r.get("destDetailAddress").isEmpty()) {
            // no fixed destination: where the trip ended becomes the destination
            order.put("destAddress", r.get("destAddress").isEmpty() ? r.get("destDetailAddress") : r.get("destAddress"));
            order.put("destDetailAddress", r.get("destDetailAddress"));
            order.put("destCity", r.get("destCity"));
            order.put("destLat", r.getDouble("destLat", 0));
            order.put("destLng", r.getDouble("destLng", 0));
        }
        setFare(order, fareItems(order, km, now));
        order.put("tracePoints", encode(trace(server, order, location(r))));
        return null;
    }

    /** The driver's order waiting for its fare or payment. */
    private static JSONObject unpaid(Store store, Request r) throws ApiError {
        JSONObject order = mine(store, r);
        if (isPaid(order)) {
            throw new ApiError(ALREADY_PAID, "订单已支付");
        }
        if (order.getIntValue("subStatus") == 400 && order.getIntValue("mainStatus") == 2) {
            throw new ApiError(1, "请先确认本单费用");
        }
        if (order.getIntValue("mainStatus") != 3) {
            throw new ApiError(1, "订单未结束，不能结算");
        }
        return order;
    }

    /** The driver's order arrived at its destination (400), its fare set or not, not yet paid. */
    private static JSONObject arrived(Store store, Request r) throws ApiError {
        JSONObject order = mine(store, r);
        if (isPaid(order)) {
            throw new ApiError(ALREADY_PAID, "订单已支付");
        }
        if (order.getIntValue("subStatus") != 400 || isClosed(order)) {
            throw new ApiError(1, "订单未到达目的地，不能修改费用");
        }
        return order;
    }

    /** As unpaid, but an order the passenger paid online answers PAID_ONLINE. */
    private static JSONObject payable(Store store, Request r) throws ApiError {
        JSONObject order = mine(store, r);
        if (isPaid(order) && String.valueOf(order.getString("payType")).startsWith("passenger-")) {
            throw new ApiError(PAID_ONLINE, "乘客已在线支付");
        }
        return unpaid(store, r);
    }

    /** The driver's order before the passenger is on board. */
    private static JSONObject cancellable(Store store, Request r) throws ApiError {
        JSONObject order = mine(store, r);
        if (isClosed(order)) {
            throw new ApiError(ORDER_INVALID, "订单已结束");
        }
        int sub = order.getIntValue("subStatus");
        if (sub >= 300 || order.getIntValue("mainStatus") == 3) {
            throw new ApiError(1, "乘客已上车，不能取消订单");
        }
        return order;
    }

    private static void settle(JSONObject order, String payType) {
        order.put("mainStatus", 4);
        order.put("subStatus", 600);
        order.put("payType", payType);
        order.put("payTime", System.currentTimeMillis());
        order.put("canHurryPay", 0);
        order.remove("payCache");
    }

    private static void notifyPaid(StubServer server, JSONObject order) {
        JSONObject data = new JSONObject(true);
        data.put("orderUuid", order.getString("uuid"));
        data.put("title", "订单已支付");
        data.put("content", String.format("订单%s已支付%.1f元", order.getString("orderNo"), order.getDoubleValue("totalFare")));
        data.put("report", String.format("乘客已支付车费%.1f元", order.getDoubleValue("totalFare")));
        data.put("totalFare", order.get("totalFare"));
        server.push().push(order.getString("driverUuid"), PUSH_PAID, data);
    }

    private static JSONObject trade(String channel, String tradeNo, JSONObject order) {
        JSONObject trade = new JSONObject(true);
        trade.put("channel", channel);
        trade.put("tradeNo", tradeNo);
        trade.put("amount", order.get("totalFare"));
        trade.put("createTime", System.currentTimeMillis());
        return trade;
    }

    // ------------------------------------------------------------------ fares

    /** Seconds the driver has waited at the pickup so far (0 unless there now). */
    private static int waited(JSONObject order) {
        return order.getIntValue("subStatus") == 220 ? waitSeconds(order, System.currentTimeMillis()) : 0;
    }

    private static int waitSeconds(JSONObject order, long now) {
        long since = order.getLongValue("pickupArriveTime");
        return since <= 0 ? 0 : (int) Math.max(0, (now - since) / 1000);
    }

    /** Waiting past the free minutes costs WAIT_PER_MINUTE for each minute begun. */
    static double waitFare(int seconds) {
        int charged = seconds - WAIT_FREE_SECONDS;
        return charged <= 0 ? 0.0 : round(Math.ceil(charged / 60.0) * WAIT_PER_MINUTE);
    }

    private static List<JSONObject> fareItems(JSONObject order, double km, long now) {
        long onBoard = order.getLongValue("getOnTime") <= 0 ? 0 : now - order.getLongValue("getOnTime");
        List<JSONObject> items = new ArrayList<>();
        items.add(item("起步价", START_FARE));
        if (km > START_KM) {
            items.add(item(String.format("里程费(%.1f公里)", km), (km - START_KM) * PER_KM));
        }
        long minutes = onBoard / 60000;
        if (minutes > 0) {
            items.add(item("时长费(" + minutes + "分钟)", minutes * PER_MINUTE));
        }
        double wait = waitFare(order.getIntValue("waitSeconds"));
        if (wait > 0) {
            items.add(item("等待费", wait));
        }
        return items;
    }

    private static JSONObject item(String name, double cost) {
        JSONObject o = new JSONObject(true);
        o.put("item", name);
        o.put("cost", round(cost));
        return o;
    }

    private static void setFare(JSONObject order, List<JSONObject> items) {
        order.put("orderCostItemBean", new JSONArray(new ArrayList<>(items)));
        order.put("totalFare", sum(items));
    }

    private static List<JSONObject> costItems(JSONObject order) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray bean = order.getJSONArray("orderCostItemBean");
        if (bean != null) {
            for (Object o : bean) {
                items.add((JSONObject) o);
            }
        }
        return items;
    }

    /** The order's fare as OrderCostEntity. */
    private static JSONObject cost(JSONObject order) {
        JSONObject cost = new JSONObject(true);
        cost.put("costItems", costItems(order));
        cost.put("totalFare", order.getDoubleValue("totalFare"));
        cost.put("typeTripNew", order.getIntValue("typeTripNew"));
        return cost;
    }

    private static double sum(List<JSONObject> items) {
        double total = 0;
        for (JSONObject i : items) {
            total += i.getDoubleValue("cost");
        }
        return round(total);
    }

    private static double round(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    // ------------------------------------------------------------------ lists and home

    private static List<JSONObject> ordersOf(Store store, String driverUuid) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.orders()) {
            if (driverUuid.equals(((JSONObject) o).getString("driverUuid"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    /** Reservations of the area that no driver has taken yet, soonest first. */
    private static List<JSONObject> pool(Store store, String areaCode) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.orders()) {
            JSONObject order = (JSONObject) o;
            String assigned = order.getString("driverUuid");
            if ((assigned == null || assigned.isEmpty()) && isAppointment(order)
                    && order.getIntValue("mainStatus") == 1 && !areaCode.isEmpty()
                    && areaCode.equals(order.getString("areaCode"))) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparingLong(o -> o.getLongValue("deparTime")));
        return list;
    }

    /**
     * What the home page should do: 2 an order in progress (open it), 1 a reservation whose departure is due,
     * 4 a reservation about to begin, 3 an order long unpaid, else 0.
     */
    private static JSONObject homeStatus(Store store, String driverUuid) {
        long now = System.currentTimeMillis();
        int status = 0;
        String uuid = null;
        int[] rank = {0, 3, 4, 1, 2};
        for (JSONObject o : ordersOf(store, driverUuid)) {
            int s = 0;
            int sub = o.getIntValue("subStatus");
            if (isClosed(o)) {
                continue;
            } else if (o.getIntValue("mainStatus") == 3 || sub == 400) {
                long since = o.getLongValue("arriveOrCloseTime");
                s = since > 0 && now - since > LONG_UNPAID_MILLIS ? 3 : 0;
            } else if (sub == 210 || sub == 220 || sub == 300) {
                s = 2;
            } else if (sub == 200 && isAppointment(o)) {
                long departure = o.getLongValue("deparTime");
                s = departure <= now ? 1 : departure - now <= ABOUT_TO_BEGIN_MILLIS ? 4 : 0;
            }
            if (indexOf(rank, s) > indexOf(rank, status)) {
                status = s;
                uuid = o.getString("uuid");
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("status", status);
        answer.put("orderUuid", uuid);
        return answer;
    }

    private static int indexOf(int[] a, int v) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] == v) {
                return i;
            }
        }
        return -1;
    }

    /** OrderSummaryEntity of an order. */
    private static JSONObject summary(JSONObject o) {
        JSONObject s = new JSONObject(true);
        for (String key : new String[]{"uuid", "totalFare", "originAddress", "destAddress", "typeTime", "typeTimeNew",
                "deparTime", "typeTrip", "typeTripNew", "typeModule", "mainStatus", "subStatus", "actualPasNum"}) {
            s.put(key, o.get(key));
        }
        try {
            s.put("planTrip", o.getString("planTrip") == null ? null : Double.valueOf(o.getString("planTrip")));
        } catch (NumberFormatException e) {
            s.put("planTrip", null);
        }
        return s;
    }

    /** HomePageOrderEntity of an order. */
    private static JSONObject homeOrder(JSONObject o) {
        JSONObject s = new JSONObject(true);
        for (String key : new String[]{"totalFare", "destAddress", "originAddress", "typeTrip", "uuid", "deparTime",
                "typeTime", "subStatus"}) {
            s.put(key, o.get(key));
        }
        s.put("actualPasNum", o.get("actualPasNum") == null ? null : o.getString("actualPasNum"));
        return s;
    }

    private static JSONArray tags(String[] names, String kind) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            JSONObject tag = new JSONObject(true);
            tag.put("uuid", kind + "-" + (i + 1));
            tag.put("tagName", names[i]);
            list.add(tag);
        }
        return list;
    }

    /**
     * Time on duty: "onlineMillis" (earlier spells, kept by the duty endpoints) plus the running spell since
     * "onDutySince".
     */
    private static long onlineMillis(Store.Driver driver, long dayStart) {
        long total = driver.profile.getLongValue("onlineMillis");
        long since = driver.profile.getLongValue("onDutySince");
        if (OrderRoutes.onDuty(driver) && since > 0) {
            total += System.currentTimeMillis() - Math.max(since, dayStart);
        }
        return total;
    }

    private static long dayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ------------------------------------------------------------------ helpers

    private static boolean isPaid(JSONObject order) {
        return order.getIntValue("mainStatus") == 4;
    }

    private static boolean isClosed(JSONObject order) {
        int main = order.getIntValue("mainStatus");
        return main == 4 || main == 5;
    }

    private static boolean isAppointment(JSONObject order) {
        return order.getIntValue("typeTime") == 2;
    }

    /** The location the app sends with a step (uploadText: its UPLOAD_LOCATION message), or null. */
    private static JSONObject location(Request r) {
        try {
            JSONObject at = JSON.parseObject(r.get("uploadText"));
            return at != null && at.containsKey("lat") && at.containsKey("lng") ? at : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The driven route: where the passenger got on, the positions uploaded for the order since, where the trip ended. */
    private static List<double[]> trace(StubServer server, JSONObject order, JSONObject end) {
        List<double[]> points = new ArrayList<>();
        if (order.containsKey("getOnLat")) {
            points.add(new double[]{order.getDoubleValue("getOnLat"), order.getDoubleValue("getOnLng")});
        }
        long since = order.getLongValue("getOnTime");
        synchronized (server.push().received) {
            for (JSONObject frame : server.push().received) {
                if ("UPLOAD_LOCATION".equals(frame.getString("type"))
                        && order.getString("uuid").equals(frame.getString("orderUuid"))
                        && frame.getLongValue("uploadTime") >= since) {
                    points.add(new double[]{frame.getDoubleValue("lat"), frame.getDoubleValue("lng")});
                }
            }
        }
        if (end != null) {
            points.add(new double[]{end.getDoubleValue("lat"), end.getDoubleValue("lng")});
        }
        return points;
    }

    /** Encoded polyline (1e5 precision), as the app's PolylineUtils.decode reads it. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private static String sign(Map<String, String> params) {
        try {
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!"sign".equals(e.getKey())) {
                    s.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
            }
            s.append("key=stand-in");
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private TripRoutes() {
    }
}
