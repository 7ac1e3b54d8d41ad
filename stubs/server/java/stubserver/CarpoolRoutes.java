/*
 * Part of the stand-in backend (see StubServer): the endpoints of carpool home, queue and carpool orders.
 *
 * State in data.json's "carpool": "sites" (LineCityEntity: the line cities with their centre), "queue" (LineListEntity:
 * one entry per queued driver, by originSiteUuid, in "sort" order) and "orders" (CarpoolOrderEntity, each with the
 * server-side "driverUuid" it is assigned to). joinStatus 400 arranged → start → 500 ongoing → complete → 600 done
 * (700 evaluated is the passenger's step); closeStatus other than 0 = cancelled. The carpool on-duty call
 * (token/work/on.yueyue) is the duty endpoint of OrderRoutes. dispatch, reassign and close are the back office's side
 * (a run or a test calls them): each changes the order and pushes its carpool opCode to the drivers concerned.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import stubserver.StubServer.ApiError;

public class CarpoolRoutes {
    /** A driver within this distance of a site's centre is at that site (matchCurPoint 1, may queue there). */
    static final double SITE_RADIUS_KM = 30;
    /** Orders per page of token/join/order/list.yueyue. */
    static final int PAGE_SIZE = 10;
    /** errCode of an order that is not (or no longer) the driver's, as the order detail screens read it. */
    static final int ORDER_INVALID = 20001;

    static final int ARRANGED = 400;
    static final int ONGOING = 500;
    static final int DONE = 600;

    /** Push opCodes of carpool orders: assigned to the driver, reassigned away, reassigned to, closed. */
    static final int PUSH_DISPATCHED = 2130;
    static final int PUSH_REASSIGNED_AWAY = 2132;
    static final int PUSH_REASSIGNED_TO = 2133;
    static final int PUSH_CLOSED = 2150;

    static void register(StubServer server) {
        Store store = server.store;

        server.route("token/join/queue/sites.yueyue", r -> {
            JSONObject at = siteAt(store, r.getDouble("driLng", 0), r.getDouble("driLat", 0));
            JSONArray sites = new JSONArray();
            for (Object o : carpool(store).getJSONArray("sites")) {
                JSONObject site = new JSONObject(true);
                site.putAll((JSONObject) o);
                site.put("matchCurPoint", o == at ? 1 : 0);
                sites.add(site);
            }
            return sites;
        });

        server.route("token/join/queue/list.yueyue", r -> {
            List<JSONObject> line = new ArrayList<>();
            for (Object o : queue(store)) {
                if (r.get("originSiteUuid").equals(((JSONObject) o).getString("originSiteUuid"))) {
                    line.add((JSONObject) o);
                }
            }
            line.sort(Comparator.comparingInt(e -> e.getIntValue("sort")));
            return line;
        });

        server.route("token/join/queue/up.yueyue", r -> {
            if (queued(store, r.driver.uuid()) != null) {
                return null;
            }
            JSONObject site = siteAt(store, r.getDouble("driLng", 0), r.getDouble("driLat", 0));
            if (site == null) {
                throw new ApiError(1, "当前位置不在排队区域内，无法排队");
            }
            int last = 0;
            for (Object o : queue(store)) {
                if (site.getString("uuid").equals(((JSONObject) o).getString("originSiteUuid"))) {
                    last = Math.max(last, ((JSONObject) o).getIntValue("sort"));
                }
            }
            JSONObject entry = new JSONObject(true);
            entry.put("uuid", UUID.randomUUID().toString());
            entry.put("driUuid", r.driver.uuid());
            entry.put("driName", r.driver.profile.getString("name"));
            entry.put("plateNum", r.driver.profile.getString("plateNum"));
            entry.put("originSiteUuid", site.getString("uuid"));
            entry.put("sort", last + 1);
            entry.put("joinOn", String.valueOf(System.currentTimeMillis()));
            queue(store).add(entry);
            return null;
        });

        server.route("token/join/queue/down.yueyue", r -> {
            queue(store).removeIf(o -> r.driver.uuid().equals(((JSONObject) o).getString("driUuid")));
            return null;
        });

        server.route("token/join/queue/status.yueyue", r -> {
            JSONObject status = new JSONObject(true);
            status.put("onQueue", queued(store, r.driver.uuid()) == null ? 0 : 1);
            return status;
        });

        server.route("token/join/home/order.yueyue", r -> {
            List<JSONObject> orders = new ArrayList<>();
            for (JSONObject o : ordersOf(store, r.driver.uuid())) {
                int join = o.getIntValue("joinStatus");
                if (o.getIntValue("closeStatus") == 0 && (join == ARRANGED || join == ONGOING)) {
                    orders.add(o);
                }
            }
            orders.sort(Comparator.comparingLong(o -> o.getLongValue("deparTime")));
            return orders;
        });

        server.route("token/join/order/list.yueyue", r -> {
            List<JSONObject> orders = ordersOf(store, r.driver.uuid());
            orders.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("deparTime")).reversed());
            int from = (Math.max(r.getInt("pageNo", 1), 1) - 1) * PAGE_SIZE;
            return orders.subList(Math.min(from, orders.size()), Math.min(from + PAGE_SIZE, orders.size()));
        });

        server.route("token/join/order/info.yueyue", r -> order(store, r));

        server.route("token/join/order/start.yueyue", r -> move(order(store, r), ARRANGED, ONGOING));

        server.route("token/join/order/complete.yueyue", r -> {
            JSONObject order = move(order(store, r), ONGOING, DONE);
            order.put("actualFare", String.valueOf(order.getDoubleValue("totalFare")));
            order.put("completeTime", System.currentTimeMillis());
            return order;
        });
    }

    /** Assigns the order to the driver and pushes 2130 to the driver; false if the driver is not online. */
    public static boolean dispatch(StubServer server, String orderUuid, String driverUuid) {
        JSONObject order;
        synchronized (server.store) {
            order = find(server.store, orderUuid);
            order.put("driverUuid", driverUuid);
        }
        return server.push().push(driverUuid, PUSH_DISPATCHED, push(order, "您有一个新的城际拼车派单，请及时联系乘客"));
    }

    /** Moves the order to another driver: 2132 to the driver who had it, 2133 to the new one. */
    public static void reassign(StubServer server, String orderUuid, String toDriverUuid) {
        JSONObject order;
        String from;
        synchronized (server.store) {
            order = find(server.store, orderUuid);
            from = order.getString("driverUuid");
            order.put("driverUuid", toDriverUuid);
        }
        server.push().push(from, PUSH_REASSIGNED_AWAY, push(order, "您有一个订单已被改派给其他司机"));
        server.push().push(toDriverUuid, PUSH_REASSIGNED_TO, push(order, "您有一个新的改派订单，请及时联系乘客"));
    }

    /** Closes the order (closeStatus 1, mainStatus 5) and pushes 2150 to its driver. */
    public static void close(StubServer server, String orderUuid, String reason) {
        JSONObject order;
        synchronized (server.store) {
            order = find(server.store, orderUuid);
            order.put("closeStatus", 1);
            order.put("mainStatus", 5);
            order.put("cancelReason", reason);
        }
        server.push().push(order.getString("driverUuid"), PUSH_CLOSED, push(order, "订单已关闭：" + reason));
    }

    private static JSONObject push(JSONObject order, String content) {
        JSONObject data = new JSONObject(true);
        data.put("orderUuid", order.getString("uuid"));
        data.put("title", "城际拼车订单");
        data.put("content", content);
        data.put("report", content);
        return data;
    }

    private static JSONObject find(Store store, String orderUuid) {
        for (Object o : carpool(store).getJSONArray("orders")) {
            if (orderUuid.equals(((JSONObject) o).getString("uuid"))) {
                return (JSONObject) o;
            }
        }
        throw new IllegalArgumentException("no carpool order " + orderUuid);
    }

    private static JSONObject carpool(Store store) {
        return store.data.getJSONObject("carpool");
    }

    private static JSONArray queue(Store store) {
        return carpool(store).getJSONArray("queue");
    }

    private static JSONObject queued(Store store, String driverUuid) {
        for (Object o : queue(store)) {
            if (driverUuid.equals(((JSONObject) o).getString("driUuid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The site nearest to the point, if the point is within SITE_RADIUS_KM of its centre. */
    private static JSONObject siteAt(Store store, double lng, double lat) {
        JSONObject nearest = null;
        double best = SITE_RADIUS_KM;
        for (Object o : carpool(store).getJSONArray("sites")) {
            JSONObject site = (JSONObject) o;
            double d = distanceKm(lat, lng, site.getDoubleValue("centerLat"), site.getDoubleValue("centerLng"));
            if (d <= best) {
                best = d;
                nearest = site;
            }
        }
        return nearest;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The carpool orders assigned to the driver (those completed carry their "completeTime"). */
    static List<JSONObject> ordersOf(Store store, String driverUuid) {
        List<JSONObject> orders = new ArrayList<>();
        for (Object o : carpool(store).getJSONArray("orders")) {
            if (driverUuid.equals(((JSONObject) o).getString("driverUuid"))) {
                orders.add((JSONObject) o);
            }
        }
        return orders;
    }

    /** The order named by orderUuid, if it is assigned to the requesting driver. */
    private static JSONObject order(Store store, StubServer.Request r) throws ApiError {
        for (JSONObject o : ordersOf(store, r.driver.uuid())) {
            if (r.get("orderUuid").equals(o.getString("uuid"))) {
                return o;
            }
        }
        throw new ApiError(ORDER_INVALID, "订单不存在或已改派");
    }

    private static JSONObject move(JSONObject order, int from, int to) throws ApiError {
        if (order.getIntValue("closeStatus") != 0) {
            throw new ApiError(1, "订单已取消");
        }
        if (order.getIntValue("joinStatus") != from) {
            throw new ApiError(1, "订单状态已变更，请刷新");
        }
        order.put("joinStatus", to);
        return order;
    }

    private CarpoolRoutes() {
    }
}
