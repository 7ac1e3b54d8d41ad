/*
 * Part of the stand-in backend (see StubServer): the in-memory state, loaded once from stubs/server/data.json.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {

    /** A driver account: its login secrets beside the profile the app reads as DriverEntity. */
    public static class Driver {
        public String password;
        public String idcard;
        public final JSONObject profile;

        Driver(JSONObject o) {
            password = o.getString("password");
            idcard = o.getString("idcard");
            profile = new JSONObject(true);
            profile.putAll(o);
            profile.remove("password");
            profile.remove("idcard");
        }

        public String uuid() {
            return profile.getString("uuid");
        }

        public String mobile() {
            return profile.getString("mobile");
        }
    }

    public final List<Driver> drivers = new ArrayList<>();
    /** Codes "sent" by SMS, by mobile, until a password reset uses them. */
    public final Map<String, String> codes = new HashMap<>();
    /** Everything of data.json but the drivers, as loaded and then changed by requests. */
    public final JSONObject data = new JSONObject(true);
    private final String file;
    private final Random random = new Random();

    private Store(String file) throws IOException {
        this.file = file;
        reset();
    }

    public static Store load(String file) throws IOException {
        return new Store(file);
    }

    /** Forgets every change and starts again from the data file. */
    public synchronized void reset() throws IOException {
        JSONObject loaded = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        drivers.clear();
        codes.clear();
        for (Object o : loaded.getJSONArray("drivers")) {
            drivers.add(new Driver((JSONObject) o));
        }
        loaded.remove("drivers");
        data.clear();
        data.putAll(loaded);
    }

    /** The orders (OrderEntity JSON, as the app reads it), in data.json's "orders". */
    public JSONArray orders() {
        return data.getJSONArray("orders");
    }

    public JSONObject order(String uuid) {
        for (Object o : orders()) {
            if (uuid.equals(((JSONObject) o).getString("uuid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    public Driver byUuid(String uuid) {
        for (Driver d : drivers) {
            if (d.uuid().equals(uuid)) {
                return d;
            }
        }
        return null;
    }

    public Driver byMobile(String mobile) {
        for (Driver d : drivers) {
            if (d.mobile().equals(mobile)) {
                return d;
            }
        }
        return null;
    }

    public Driver byToken(String token) {
        for (Driver d : drivers) {
            if (token.equals(d.profile.getString("token"))) {
                return d;
            }
        }
        return null;
    }

    public String newToken(Driver d) {
        String token = UUID.randomUUID().toString().replace("-", "");
        d.profile.put("token", token);
        return token;
    }

    /** A 4-digit code: the app's code screen (CodeInput) has four boxes. */
    public String newCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        return code;
    }

    /** Reverses the app's RandomUtil.encode (Base64 of UTF-8); a value that is not Base64 is taken as it is. */
    public static String decode(String value) {
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
