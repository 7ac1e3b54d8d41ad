/*
 * Part of the stand-in backend (see StubServer): the push socket the app's SocketService talks to. One JSON object
 * per text frame, switched on "type": LOGIN is answered by LOGIN_RESPONSE, HEART_BEAT by HEART_BEAT, each
 * UPLOAD_LOCATION by UPLOAD_LOCATION_RESPONSE; push() sends PUSH frames whose content is the JSON text of the push.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PushServer extends WebSocketServer {

    private final Store store;
    /** Logged-in connections by driver uuid. */
    private final Map<String, WebSocket> drivers = new ConcurrentHashMap<>();
    /** Every frame received, oldest first, for a run or a test to read. */
    public final List<JSONObject> received = new ArrayList<>();
    /** The last location each driver uploaded. */
    public final Map<String, JSONObject> locations = new ConcurrentHashMap<>();
    /** Counted down once the socket listens, or could not (bindFailed). */
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile boolean bindFailed;

    PushServer(Store store, InetSocketAddress address) {
        super(address);
        this.store = store;
        setReuseAddr(true);
    }

    public boolean isOnline(String driverUuid) {
        return drivers.containsKey(driverUuid);
    }

    /** Sends a PUSH with this opCode to the driver; data must hold orderUuid and report (the app reads both). */
    public boolean push(String driverUuid, int opCode, JSONObject data) {
        WebSocket socket = drivers.get(driverUuid);
        if (socket == null || !socket.isOpen()) {
            return false;
        }
        JSONObject content = new JSONObject(true);
        content.put("pushUuid", UUID.randomUUID().toString());
        content.put("orderUuid", data.getString("orderUuid"));
        content.put("opCode", opCode);
        content.put("createTime", System.currentTimeMillis());
        content.put("data", data);
        JSONObject frame = new JSONObject(true);
        frame.put("type", "PUSH");
        frame.put("content", content.toJSONString());
        socket.send(frame.toJSONString());
        return true;
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject in = JSON.parseObject(message);
        synchronized (received) {
            received.add(in);
        }
        JSONObject out = new JSONObject(true);
        String type = in.getString("type");
        if ("LOGIN".equals(type)) {
            Store.Driver driver;
            synchronized (store) {
                driver = store.byToken(in.getString("token") == null ? "" : in.getString("token"));
            }
            boolean ok = driver != null && driver.uuid().equals(in.getString("clientUuid"));
            if (ok) {
                drivers.put(driver.uuid(), conn);
                conn.setAttachment(driver.uuid());
            }
            out.put("type", "LOGIN_RESPONSE");
            out.put("success", ok);
        } else if ("HEART_BEAT".equals(type)) {
            out.put("type", "HEART_BEAT");
        } else if ("UPLOAD_LOCATION".equals(type)) {
            if (in.getString("driverUuid") != null) {
                locations.put(in.getString("driverUuid"), in);
            }
            out.put("type", "UPLOAD_LOCATION_RESPONSE");
            out.put("locationUuid", in.get("locationUuid"));
            out.put("orderUuid", in.getString("orderUuid"));
            out.put("success", true);
            out.put("msg", "");
            out.put("totalFare", TripRoutes.liveFare(store, in.getString("orderUuid"), in.getDoubleValue("mileage")));
        } else if ("GET_LOCATION_ORDER".equals(type)) {
            JSONObject last = locations.get(String.valueOf(conn.<String>getAttachment()));
            out.put("type", "GET_LOCATION_ORDER_RESPONSE");
            out.put("orderUuid", in.getString("orderUuid"));
            out.put("success", last != null);
            out.put("msg", last == null ? "没有位置" : "");
            if (last != null) {
                out.put("lng", last.get("lng"));
                out.put("lat", last.get("lat"));
                out.put("mileage", last.get("mileage"));
                out.put("uploadTime", last.get("uploadTime"));
            }
        } else {
            return; // PUSH_RESPONSE and others need no answer
        }
        conn.send(out.toJSONString());
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Object uuid = conn.getAttachment();
        if (uuid != null) {
            drivers.remove(uuid, conn);
        }
    }

    /** Waits until the socket listens; false if its address could not be bound. */
    boolean awaitStarted() {
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return started.getCount() == 0 && !bindFailed;
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) { // the server itself failed, e.g. its port is taken
            bindFailed = true;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
