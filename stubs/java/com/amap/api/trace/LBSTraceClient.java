package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap trace SDK's LBSTraceClient (the real one snaps a recorded trip to the
 * roads on the vendor's servers). Here the trip is taken as recorded: the points in order, the
 * distance the sum of the straight lines between them, and the waiting time the seconds spent on
 * stretches slower than {@link #WAITING_SPEED_MS}. Results arrive on the main thread after the
 * call returns. One shared client; destroy() drops it, and getInstance then makes a new one.
 */
public class LBSTraceClient {

    /** Below this average speed (m/s) between two points, the time counts as waiting. */
    public static final float WAITING_SPEED_MS = 1f;

    private static LBSTraceClient instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) {
            instance = new LBSTraceClient();
        }
        return instance;
    }

    /**
     * Works out the trip {@code lineID} from the points (coordinate type is ignored: the points
     * are taken as AMap coordinates).
     */
    public void queryProcessedTrace(int lineID, List<TraceLocation> locations, int coordType,
                                    TraceListener listener) {
        final List<TraceLocation> points = locations == null ? new ArrayList<>() : new ArrayList<>(locations);
        handler.post(() -> {
            if (destroyed || listener == null) return;
            if (points.size() < 2) {
                listener.onRequestFailed(lineID, "too few points");
                return;
            }
            List<LatLng> line = new ArrayList<>();
            double distance = 0;
            double waiting = 0;
            for (int i = 0; i < points.size(); i++) {
                TraceLocation p = points.get(i);
                LatLng here = new LatLng(p.getLatitude(), p.getLongitude());
                if (i > 0) {
                    TraceLocation q = points.get(i - 1);
                    double metres = AMapUtils.calculateLineDistance(line.get(i - 1), here);
                    double seconds = Math.max(0, (p.getTime() - q.getTime()) / 1000.0);
                    distance += metres;
                    // Waiting is counted locally, not by the trace service: 5 m covered in 10 s is
                    // 0.5 m/s, below 1 m/s, so all 10 s count.
                    if (seconds > 0 && metres / seconds < WAITING_SPEED_MS) waiting += seconds;
                }
                line.add(here);
            }
            listener.onTraceProcessing(lineID, 0, line);
            listener.onFinished(lineID, line, (int) Math.round(distance), (int) Math.round(waiting));
        });
    }

    /** Stops recording a trace; this client only processes given points, so nothing is running. */
    public void stopTrace() {
    }

    /** Drops this client: results of its queries still pending are not delivered. */
    public void destroy() {
        destroyed = true;
        synchronized (LBSTraceClient.class) {
            if (instance == this) instance = null;
        }
    }
}
