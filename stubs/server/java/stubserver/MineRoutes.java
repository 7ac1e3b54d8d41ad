/*
 * Part of the stand-in backend (see StubServer): the endpoints of the Mine tab: evaluations, assessment, help and
 * feedback, messages (also read by Home), the on-way address, config variables, and the web pages the app's WebViews
 * open. Their state is data.json's "mine" key; times there are given as days before today ("daysAgo") and a time of
 * day ("at", HH:mm), so "yesterday" and "this week" stay true whenever the server starts.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.ApiError;

public class MineRoutes {
    /** Rows per page of every paged list (the app ends paging on a shorter page). */
    static final int PAGE_SIZE = 10;
    /** Message status: 1 unread, 2 read. */
    static final int UNREAD = 1;
    static final int READ = 2;
    /** Push opCode of a new system message. */
    static final int PUSH_MESSAGE = 6001;

    static void register(StubServer server) {
        Store store = server.store;

        // ---- evaluations and assessment ----
        server.route("token/user/findEvaluateData.yueyue", r -> evaluateData(evaluations(store, r.driver.uuid())));

        server.route("token/user/evaluate.yueyue", r -> {
            // Yesterday's evaluations, newest first.
            long from = dayStart(1);
            long to = dayStart(0);
            List<JSONObject> yesterday = new ArrayList<>();
            for (JSONObject e : evaluations(store, r.driver.uuid())) {
                long time = e.getLongValue("createTime");
                if (time >= from && time < to) {
                    yesterday.add(e);
                }
            }
            yesterday.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("createTime")).reversed());
            return page(yesterday, r.getInt("nowPage", 1));
        });

        server.route("token/user/examination.yueyue", r -> {
            long from = parseDay(r.get("startTime"));
            long to = parseDay(r.get("endTime")) + 24 * 3600 * 1000L;
            return examination(store, r.driver.uuid(), from, to);
        });

        // ---- help and feedback ----
        server.route("tag/problem.yueyue", r -> {
            JSONArray problems = new JSONArray();
            for (Object o : mine(store).getJSONArray("problems")) {
                JSONObject p = (JSONObject) ((JSONObject) o).clone();
                p.put("linkUrl", link(server, p.getString("linkUrl")));
                problems.add(p);
            }
            return problems;
        });

        server.route("token/feedback/add.yueyue", r -> {
            String content = r.get("content").trim();
            if (content.isEmpty()) {
                throw new ApiError(1, "反馈内容不能为空");
            }
            JSONObject f = new JSONObject(true);
            f.put("uuid", UUID.randomUUID().toString());
            f.put("userUuid", r.driver.uuid());
            f.put("appid", r.get("appid"));
            f.put("status", 1);
            f.put("identity", 2);
            f.put("title", r.get("title").isEmpty() ? content : r.get("title"));
            f.put("content", r.get("content"));
            f.put("time", System.currentTimeMillis());
            mine(store).getJSONArray("feedbacks").add(f);
            return null;
        });

        server.route("token/feedback/list.yueyue", r -> {
            List<JSONObject> own = new ArrayList<>();
            for (Object o : mine(store).getJSONArray("feedbacks")) {
                JSONObject f = (JSONObject) o;
                if (r.driver.uuid().equals(f.getString("userUuid"))) {
                    JSONObject copy = withoutTime(f);
                    copy.put("createTime", timeOf(f));
                    own.add(copy);
                }
            }
            own.sort(Comparator.comparingLong((JSONObject f) -> f.getLongValue("createTime")).reversed());
            return page(own, r.getInt("nowPage", 1));
        });

        // ---- messages ----
        server.route("token/message/list.yueyue", r -> {
            // pageType 1 is the home list, which leaves out what was deleted from home; 2 is the message centre.
            boolean home = r.getInt("pageType", 2) == 1;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : messages(store, r.driver.uuid())) {
                if (!(home && m.getBooleanValue("homeDeleted"))) {
                    JSONObject copy = withoutTime(m);
                    copy.remove("driverUuid");
                    copy.remove("homeDeleted");
                    copy.put("sendTime", timeOf(m));
                    copy.put("createTime", timeOf(m));
                    copy.put("linkUrl", link(server, m.getString("linkUrl")));
                    list.add(copy);
                }
            }
            list.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("sendTime")).reversed());
            return page(list, r.getInt("nowPage", 1));
        });

        server.route("token/message/update.yueyue", r -> {
            JSONObject m = message(store, r.driver.uuid(), r.get("uuid"));
            m.put("status", READ);
            m.put("readTime", System.currentTimeMillis());
            JSONObject answer = new JSONObject(true);
            answer.put("uuid", m.getString("uuid"));
            answer.put("status", READ);
            return answer;
        });

        server.route("token/message/homeDel.yueyue", r -> {
            message(store, r.driver.uuid(), r.get("uuid")).put("homeDeleted", true);
            return null;
        });

        server.route("token/message/delAllMsg.yueyue", r -> {
            mine(store).getJSONArray("messages").removeIf(o -> r.driver.uuid().equals(((JSONObject) o).getString("driverUuid")));
            return null;
        });

        // ---- the Mine page's own calls ----
        server.route("driver/getGovern.yueyue", r -> {
            int unread = 0;
            if (r.driver != null) {
                for (JSONObject m : messages(store, r.driver.uuid())) {
                    if (m.getIntValue("status") == UNREAD) {
                        unread++;
                    }
                }
            }
            JSONObject message = new JSONObject(true);
            message.put("unreadCount", unread);
            JSONObject invite = new JSONObject(true);
            invite.put("isOpen", mine(store).getJSONObject("invite").getBooleanValue("isOpen"));
            JSONObject govern = new JSONObject(true);
            govern.put("message", message);
            govern.put("invite", invite);
            return govern;
        });

        server.route("marketing/isOpenCity.yueyue", r -> {
            // A district's adCode names its city in the first four digits, e.g. 350203 belongs to 3502.
            String adCode = r.get("adCode");
            boolean open = false;
            for (Object city : mine(store).getJSONArray("openCities")) {
                open |= adCode.length() >= 4 && adCode.startsWith(String.valueOf(city));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("result", open);
            return answer;
        });

        server.route("driver/variable.yueyue", r -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Object> e : mine(store).getJSONObject("variables").entrySet()) {
                JSONObject v = new JSONObject(true);
                v.put("key", e.getKey());
                v.put("valule", e.getValue());
                list.add(v);
            }
            return list;
        });

        // ---- the on-way address (ResponseBody endpoints: raw answers) ----
        server.route("token/user/onway", r -> {
            JSONObject answer = new JSONObject(true);
            if (r.get("address").isEmpty()) {
                answer.put("success", false);
                answer.put("errCode", 1);
                answer.put("msg", "顺路地址不能为空");
                return new StubServer.Raw(answer);
            }
            JSONObject onway = new JSONObject(true);
            onway.put("onwayAddress", r.get("address"));
            onway.put("onwayLat", r.getDouble("lat", 0));
            onway.put("onwayLng", r.getDouble("lng", 0));
            onway.put("onwayType", 1);
            mine(store).getJSONObject("onway").put(r.driver.uuid(), onway);
            answer.put("success", true);
            return new StubServer.Raw(answer);
        });

        server.route("token/user/onwayinfo", r -> {
            JSONObject onway = mine(store).getJSONObject("onway").getJSONObject(r.driver.uuid());
            return onway == null ? new JSONObject() : onway;
        });

        server.route("token/user/offonway", r -> {
            mine(store).getJSONObject("onway").remove(r.driver.uuid());
            JSONObject answer = new JSONObject(true);
            answer.put("success", true);
            return new StubServer.Raw(answer);
        });

        // ---- web pages (GET by the WebViews; paths as the app builds them) ----
        for (Map.Entry<String, Object> e : mine(store).getJSONObject("pages").entrySet()) {
            String path = e.getKey();
            server.route(path, r -> page(store, path));
        }
    }

    /**
     * Stores a system message for the driver and pushes it (opCode 6001) if the driver is online, as the
     * back office does when it sends one. sendType 1 is a text, 2 a link. Returns the stored message.
     */
    public static JSONObject sendMessage(StubServer server, String driverUuid, int sendType, String title,
                                         String content, String linkUrl) {
        JSONObject m = new JSONObject(true);
        synchronized (server.store) {
            m.put("uuid", UUID.randomUUID().toString());
            m.put("driverUuid", driverUuid);
            m.put("type", 1);
            m.put("sendType", sendType);
            m.put("title", title);
            m.put("content", content);
            m.put("linkUrl", linkUrl);
            m.put("status", UNREAD);
            m.put("time", System.currentTimeMillis());
            mine(server.store).getJSONArray("messages").add(m);
        }
        JSONObject data = new JSONObject(true);
        data.put("title", title);
        data.put("content", content);
        data.put("msgSendType", sendType);
        data.put("msgUuid", m.getString("uuid"));
        data.put("linkUrl", link(server, linkUrl));
        data.put("orderUuid", "");
        data.put("report", sendType == 1 ? content : title);
        server.push().push(driverUuid, PUSH_MESSAGE, data);
        return m;
    }

    static JSONObject mine(Store store) {
        return store.data.getJSONObject("mine");
    }

    /** The evaluations the driver received, each with its createTime worked out. */
    static List<JSONObject> evaluations(Store store, String driverUuid) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : mine(store).getJSONArray("evaluations")) {
            JSONObject e = (JSONObject) o;
            if (driverUuid.equals(e.getString("toUuid"))) {
                JSONObject copy = withoutTime(e);
                copy.put("createTime", timeOf(e));
                list.add(copy);
            }
        }
        return list;
    }

    /** The summary of all the driver's evaluations: scores, orders per star and how often each tag was given. */
    static JSONObject evaluateData(List<JSONObject> evaluations) {
        int[] stars = new int[6];
        double total = 0;
        Map<String, Integer> tags = new LinkedHashMap<>();
        for (JSONObject e : evaluations) {
            int score = (int) Math.round(e.getDoubleValue("score"));
            stars[Math.max(1, Math.min(5, score))]++;
            total += e.getDoubleValue("score");
            String tag = e.getString("evaluateTag");
            if (tag != null) {
                for (String t : tag.split(",")) {
                    if (!t.trim().isEmpty()) {
                        tags.merge(t.trim(), 1, Integer::sum);
                    }
                }
            }
        }
        JSONObject stat = new JSONObject(true);
        stat.put("starFive", stars[5]);
        stat.put("starFour", stars[4]);
        stat.put("starThree", stars[3]);
        stat.put("starTwo", stars[2]);
        stat.put("starOne", stars[1]);
        JSONArray tagList = new JSONArray();
        for (Map.Entry<String, Integer> t : tags.entrySet()) {
            JSONObject tag = new JSONObject(true);
            tag.put("tagName", t.getKey());
            tag.put("tagCount", t.getValue());
            tagList.add(tag);
        }
        JSONObject data = new JSONObject(true);
        data.put("averageScore", evaluations.isEmpty() ? 0 : round1(total / evaluations.size()));
        data.put("cumulativeScore", round1(total));
        data.put("cumulativeOrder", evaluations.size());
        data.put("commonStarCountDto", stat);
        data.put("tags", tagList);
        return data;
    }

    /** The driver's figures of the days in [from, to): the day records summed, the evaluations averaged. */
    static JSONObject examination(Store store, String driverUuid, long from, long to) {
        int all = 0;
        int success = 0;
        int complaints = 0;
        double orderFlow = 0;
        double incomeFlow = 0;
        for (Object o : mine(store).getJSONArray("days")) {
            JSONObject d = (JSONObject) o;
            long day = dayStart(d.getIntValue("daysAgo"));
            if (driverUuid.equals(d.getString("driverUuid")) && day >= from && day < to) {
                all += d.getIntValue("allOrderCount");
                success += d.getIntValue("successOrderCount");
                complaints += d.getIntValue("complainCnt");
                orderFlow += d.getDoubleValue("orderFlow");
                incomeFlow += d.getDoubleValue("incomeFlow");
            }
        }
        double total = 0;
        int count = 0;
        for (JSONObject e : evaluations(store, driverUuid)) {
            long time = e.getLongValue("createTime");
            if (time >= from && time < to) {
                total += e.getDoubleValue("score");
                count++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("driverUuid", driverUuid);
        data.put("allOrderCount", all);
        data.put("orderCount", all);
        data.put("successOrderCount", success);
        data.put("successOrderRate", all == 0 ? "0%" : Math.round(100.0 * success / all) + "%");
        data.put("orderFlow", round1(orderFlow));
        data.put("incomeFlow", round1(incomeFlow));
        data.put("orderIncome", round1(incomeFlow));
        data.put("complainCnt", complaints);
        data.put("averageScore", count == 0 ? 0 : round1(total / count));
        return data;
    }

    static List<JSONObject> messages(Store store, String driverUuid) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : mine(store).getJSONArray("messages")) {
            if (driverUuid.equals(((JSONObject) o).getString("driverUuid"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    static JSONObject message(Store store, String driverUuid, String uuid) throws ApiError {
        for (JSONObject m : messages(store, driverUuid)) {
            if (m.getString("uuid").equals(uuid)) {
                return m;
            }
        }
        throw new ApiError(1, "消息不存在");
    }

    /** A simple page: its title and text from data.json, with the description meta the share dialog reads. */
    static StubServer.Page page(Store store, String path) {
        JSONObject p = mine(store).getJSONObject("pages").getJSONObject(path);
        String title = p.getString("title");
        String text = p.getString("text");
        return new StubServer.Page("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title
                + "</title><meta name=\"description\" content=\"" + text + "\"></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>");
    }

    static JSONArray page(List<JSONObject> all, int nowPage) {
        JSONArray page = new JSONArray();
        int from = Math.max(0, (nowPage - 1) * PAGE_SIZE);
        for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    static JSONObject withoutTime(JSONObject o) {
        JSONObject copy = (JSONObject) o.clone();
        copy.remove("time");
        copy.remove("daysAgo");
        copy.remove("at");
        return copy;
    }

    /** The time of a record: its "time" (ms) if it has one, else its "daysAgo" and "at". */
    static long timeOf(JSONObject o) {
        if (o.containsKey("time")) {
            return o.getLongValue("time");
        }
        String[] at = o.getString("at") == null ? new String[]{"0", "0"} : o.getString("at").split(":");
        return dayStart(o.getIntValue("daysAgo"))
                + (Integer.parseInt(at[0]) * 60 + Integer.parseInt(at[1])) * 60 * 1000L;
    }

    /** Midnight of the day so many days before today (local time, as the app formats its dates). */
    static long dayStart(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTimeInMillis();
    }

    static long parseDay(String day) throws ApiError {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (ParseException e) {
            throw new ApiError(1, "日期格式错误");
        }
    }

    /** The server's own address as the app reaches it, for the links it hands out. */
    static String base(StubServer server) {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port();
    }

    /** A page path of this server ("/h5/...") as the absolute link the app opens; other links as they are. */
    static String link(StubServer server, String link) {
        return link != null && link.startsWith("/") ? base(server) + link : link;
    }

    static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private MineRoutes() {
    }
}
