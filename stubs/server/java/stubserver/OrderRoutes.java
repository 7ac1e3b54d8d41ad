/*
 * Part of the stand-in backend (see StubServer): the endpoints of duty, listening settings, order push, grab and order detail.
 *
 * On duty is the driver profile's "onDuty" (as logout clears it). data.json's "duty" keeps, by driver uuid, what the
 * platform asks of a driver before going on duty: "faceCheck" (uuids that must pass a face check first: on-duty answers
 * data code 3000 until recognition/verify passes), "suspended" (uuid → reason, code 3001: the app offers an appeal) and
 * "witness" (uuid → message, code 3100: the app offers to upload material); and what the server learns: "remind" (uuid →
 * the listening setting), "bizTokens" (face check sessions), "livenessSeen" (liveness data already used) and "errors"
 * (the app's error reports).
 *
 * Orders (store.orders(), OrderEntity JSON) carry the server-side "driverUuid" they are assigned to ("" or absent while
 * waiting) and "pushedTo" (drivers told of it). mainStatus 1 waiting → grab → 2 with subStatus 210 (real-time: the driver
 * sets off at once) or 200 (reservation); 5 cancelled. placeOrder is the passenger's side: a run or a test calls it.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubserver.StubServer.ApiError;

public class OrderRoutes {
    /** The order paths ({p}) of the driver businesses, as OrderRemoteSource picks them. */
    static final String[] ORDER_PATHS = {"token/order/taxi", "token/order/special", "token/order/express"};

    /** Data codes of a refused on-duty request (DutyPresenter). */
    static final int FACE_CHECK = 3000;
    static final int SUSPENDED = 3001;
    static final int WITNESS = 3100;
    /** result_code of a passed face check (AuthPresenter). */
    static final int LIVENESS_PASSED = 1000;
    static final int LIVENESS_BAD_DATA = 2000;
    static final int LIVENESS_BAD_TOKEN = 4000;

    /** errCodes of a refused grab (OrderPopupPresenter): 1001-1003, 1100 invalid, 1004 conflict. */
    static final int GRAB_NO_ORDER = 1001;
    static final int GRAB_CANCELLED = 1002;
    static final int GRAB_TAKEN = 1003;
    static final int GRAB_CONFLICT = 1004;
    static final int GRAB_OFF_DUTY = 1100;
    /** errCode of an order that is not (or no longer) the driver's, as the order screens read it. */
    static final int ORDER_INVALID = 20001;

    /** Push opCodes: a grabbable order, and an order taken by another driver. */
    static final int PUSH_GRABBABLE = 2000;
    static final int PUSH_TAKEN = 1013;

    static final int REMIND_REALTIME = 2;
    static final int REMIND_APPOINTMENT = 3;
    static final int REMIND_ALL = 4;
    static final int TYPE_TIME_APPOINTMENT = 2;
    /** Two orders of a driver whose departures lie closer than this conflict. */
    static final long CONFLICT_MILLIS = 60 * 60 * 1000L;

    static void register(StubServer server) {
        Store store = server.store;

        server.route("token/work/on.yueyue", r -> {
            JSONObject duty = duty(store);
            String uuid = r.driver.uuid();
            if (duty.getJSONObject("suspended").containsKey(uuid)) {
                return refusal(SUSPENDED, duty.getJSONObject("suspended").getString(uuid));
            }
            if (duty.getJSONObject("witness").containsKey(uuid)) {
                return refusal(WITNESS, duty.getJSONObject("witness").getString(uuid));
            }
            if (duty.getJSONArray("faceCheck").contains(uuid)) {
                return refusal(FACE_CHECK, "出车前请先完成人脸识别");
            }
            if (!onDuty(r.driver)) {
                r.driver.profile.put("onDutySince", System.currentTimeMillis());
            }
            r.driver.profile.put("onDuty", true);
            r.driver.profile.put("lat", r.getDouble("onWorkLat", 0));
            r.driver.profile.put("lng", r.getDouble("onWorkLng", 0));
            return null;
        });

        server.route("token/work/off.yueyue", r -> {
            if (onDuty(r.driver)) {
                r.driver.profile.put("onlineMillis", r.driver.profile.getLongValue("onlineMillis")
                        + System.currentTimeMillis() - r.driver.profile.getLongValue("onDutySince"));
            }
            r.driver.profile.put("onDuty", false);
            r.driver.profile.put("lat", r.getDouble("offWorkLat", 0));
            r.driver.profile.put("lng", r.getDouble("offWorkLng", 0));
            return null;
        });

        server.route("token/work/isWork.yueyue", r -> onDuty(r.driver) ? "2" : "1");

        // remindType 2 real-time / 3 reservation / 4 all; the reservation window in ms, absent = open
        server.route("token/user/remind.yueyue", r -> {
            int type = r.getInt("remindType", 0);
            if (type != REMIND_REALTIME && type != REMIND_APPOINTMENT && type != REMIND_ALL) {
                throw new ApiError(1, "请选择听单类型");
            }
            long start = parseLong(r.get("appointTimeStart"));
            long end = parseLong(r.get("appointTimeEnd"));
            if (start > 0 && end > 0 && end <= start) {
                throw new ApiError(1, "结束时间需晚于开始时间");
            }
            JSONObject remind = new JSONObject(true);
            remind.put("remindType", type);
            remind.put("appointTimeStart", r.get("appointTimeStart"));
            remind.put("appointTimeEnd", r.get("appointTimeEnd"));
            duty(store).getJSONObject("remind").put(r.driver.uuid(), remind);
            return null;
        });

        server.route("token/uploadErrorMsg.yueyue", r -> {
            JSONObject report = new JSONObject(true);
            report.put("driverUuid", r.driver.uuid());
            report.putAll(r.form);
            report.remove("token");
            report.remove("sign");
            duty(store).getJSONArray("errors").add(report);
            return null;
        });

        server.route("recognition/getbiztoken", r -> {
            if (r.driver == null) {
                throw new ApiError(StubServer.TOKEN_INVALID, "登录已过期，请重新登录");
            }
            String bizToken = UUID.randomUUID().toString().replace("-", "");
            JSONObject session = new JSONObject(true);
            session.put("driverUuid", r.driver.uuid());
            session.put("faceSign", UUID.randomUUID().toString().replace("-", ""));
            session.put("livenessType", r.get("livenessType"));
            duty(store).getJSONObject("bizTokens").put(bizToken, session);
            JSONObject answer = new JSONObject(true);
            answer.put("biz_token", bizToken);
            answer.put("faceSign", session.getString("faceSign"));
            return answer;
        });

        // A session is used once, by its driver, with its faceSign; the liveness data (hex) must be new.
        server.route("recognition/verify", r -> {
            JSONObject session = duty(store).getJSONObject("bizTokens").getJSONObject(r.get("bizToken"));
            if (r.driver == null || session == null || session.getBooleanValue("used")
                    || !r.driver.uuid().equals(session.getString("driverUuid"))
                    || !r.get("faceSign").equals(session.getString("faceSign"))) {
                return liveness(LIVENESS_BAD_TOKEN, "识别会话无效");
            }
            session.put("used", true);
            String data = unhex(r.get("megliveData"));
            JSONArray seen = duty(store).getJSONArray("livenessSeen");
            if (data == null || data.isEmpty() || seen.contains(data)) {
                return liveness(LIVENESS_BAD_DATA, "活体数据无效");
            }
            seen.add(data);
            duty(store).getJSONArray("faceCheck").remove(r.driver.uuid());
            return liveness(LIVENESS_PASSED, "SUCCESS");
        });

        for (String path : ORDER_PATHS) {
            server.route(path + "/info.yueyue", r -> {
                JSONObject order = store.order(r.get("orderUuid"));
                if (order == null) {
                    throw new ApiError(ORDER_INVALID, "订单不存在");
                }
                if (!isFree(order) && !r.driver.uuid().equals(order.getString("driverUuid"))) {
                    throw new ApiError(ORDER_INVALID, "订单已被其他司机抢走");
                }
                return order;
            });
            server.route(path + "/grab.yueyue", r -> grab(server, r.driver, r.get("orderUuid")));
        }
    }

    /**
     * The passenger's side: stores the order (OrderEntity fields; uuid, statuses, types and report are filled in when
     * absent) and pushes it (opCode 2000) to the drivers on duty and online whose listening setting takes it.
     * Returns the uuids of the drivers told.
     */
    public static List<String> placeOrder(StubServer server, JSONObject fields) {
        Store store = server.store;
        synchronized (store) {
            JSONObject order = new JSONObject(true);
            order.put("uuid", "ord-" + UUID.randomUUID().toString().substring(0, 8));
            order.put("orderNo", "YY" + System.currentTimeMillis());
            order.put("mainStatus", 1);
            order.put("subStatus", 100);
            order.put("typeTime", 1);
            order.put("typeTrip", 1);
            order.put("typeInteractive", 2);
            order.put("typeModule", 1);
            order.put("createTime", System.currentTimeMillis());
            order.putAll(fields);
            order.putIfAbsent("typeTimeNew", order.getIntValue("typeTime"));
            order.putIfAbsent("typeTripNew", order.getIntValue("typeTrip"));
            order.putIfAbsent("deparTime", System.currentTimeMillis());
            order.putIfAbsent("report", (isAppointment(order) ? "预约单，" : "实时单，距您#，")
                    + "从" + order.getString("originAddress") + "到" + order.getString("destAddress"));
            order.put("driverUuid", "");
            order.put("pushedTo", new JSONArray());
            store.orders().add(order);

            List<String> told = new ArrayList<>();
            for (Store.Driver d : store.drivers) {
                if (onDuty(d) && takes(duty(store).getJSONObject("remind").getJSONObject(d.uuid()), order)
                        && server.push().push(d.uuid(), PUSH_GRABBABLE, pushData(order))) {
                    told.add(d.uuid());
                }
            }
            order.getJSONArray("pushedTo").addAll(told);
            return told;
        }
    }

    /**
     * Assigns a waiting order to the driver, or refuses with the code the app branches on; the other drivers told of
     * it hear that it is taken (1013). Callers hold the store's lock (a test may stand in for another driver's grab).
     */
    public static JSONObject grab(StubServer server, Store.Driver driver, String orderUuid) throws ApiError {
        Store store = server.store;
        JSONObject order = store.order(orderUuid);
        if (order == null) {
            throw new ApiError(GRAB_NO_ORDER, "订单不存在");
        }
        if (driver.uuid().equals(order.getString("driverUuid"))) {
            return order;
        }
        if (order.getIntValue("mainStatus") == 5) {
            throw new ApiError(GRAB_CANCELLED, "订单已取消");
        }
        if (!isFree(order)) {
            throw new ApiError(GRAB_TAKEN, "订单已被其他司机抢走");
        }
        if (!onDuty(driver)) {
            throw new ApiError(GRAB_OFF_DUTY, "您已收车，不能抢单");
        }
        for (Object o : store.orders()) {
            JSONObject other = (JSONObject) o;
            int main = other.getIntValue("mainStatus");
            if (driver.uuid().equals(other.getString("driverUuid")) && (main == 1 || main == 2)
                    && Math.abs(departure(other) - departure(order)) < CONFLICT_MILLIS) {
                throw new ApiError(GRAB_CONFLICT, "与您的订单" + other.getString("orderNo") + "时间冲突");
            }
        }
        order.put("driverUuid", driver.uuid());
        order.put("mainStatus", 2);
        order.put("subStatus", isAppointment(order) ? 200 : 210);
        JSONArray pushedTo = order.getJSONArray("pushedTo");
        if (pushedTo != null) {
            for (Object uuid : pushedTo) {
                if (!driver.uuid().equals(uuid)) {
                    JSONObject data = pushData(order);
                    data.put("content", "订单已被其他司机抢走");
                    server.push().push((String) uuid, PUSH_TAKEN, data);
                }
            }
        }
        return order;
    }

    /** Whether a driver's listening setting (null = none saved: every order) takes the order. */
    static boolean takes(JSONObject remind, JSONObject order) {
        int type = remind == null ? 0 : remind.getIntValue("remindType");
        if (!isAppointment(order)) {
            return type != REMIND_APPOINTMENT;
        }
        if (type == REMIND_REALTIME) {
            return false;
        }
        long start = remind == null ? 0 : parseLong(remind.getString("appointTimeStart"));
        long end = remind == null ? 0 : parseLong(remind.getString("appointTimeEnd"));
        long departure = order.getLongValue("deparTime");
        return (start <= 0 || departure >= start) && (end <= 0 || departure <= end);
    }

    private static JSONObject pushData(JSONObject order) {
        JSONObject data = new JSONObject(true);
        data.put("orderUuid", order.getString("uuid"));
        data.put("title", "新订单");
        data.put("report", order.getString("report"));
        data.put("totalFare", order.get("totalFare"));
        return data;
    }

    static boolean onDuty(Store.Driver d) {
        return d.profile.getBooleanValue("onDuty");
    }

    private static boolean isFree(JSONObject order) {
        String driver = order.getString("driverUuid");
        return driver == null || driver.isEmpty();
    }

    private static boolean isAppointment(JSONObject order) {
        return order.getIntValue("typeTime") == TYPE_TIME_APPOINTMENT;
    }

    /** When the trip starts: a reservation at its departure time, a real-time order now. */
    private static long departure(JSONObject order) {
        return isAppointment(order) ? order.getLongValue("deparTime") : System.currentTimeMillis();
    }

    /** data.json's "duty", with its parts made on first use. */
    private static JSONObject duty(Store store) {
        JSONObject duty = store.data.getJSONObject("duty");
        if (duty == null) {
            duty = new JSONObject(true);
            store.data.put("duty", duty);
        }
        for (String map : new String[]{"suspended", "witness", "remind", "bizTokens"}) {
            if (duty.getJSONObject(map) == null) {
                duty.put(map, new JSONObject(true));
            }
        }
        for (String list : new String[]{"faceCheck", "livenessSeen", "errors"}) {
            if (duty.getJSONArray(list) == null) {
                duty.put(list, new JSONArray());
            }
        }
        return duty;
    }

    private static JSONObject refusal(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    private static JSONObject liveness(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("result_code", code);
        o.put("result_message", message);
        return o;
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Decodes the hex the app sends the liveness data in; null if it is not hex. */
    private static String unhex(String hex) {
        if (hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            bytes[i] = (byte) (hi * 16 + lo);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private OrderRoutes() {
    }
}
