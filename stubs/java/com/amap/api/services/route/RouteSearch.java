package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's route planner (the real one asks the vendor's servers,
 * which know the roads). A driving route here runs in straight lines from the start through the
 * pass-by points to the target, one step per leg; its time assumes
 * {@link #PLANNING_SPEED_KMH}. The result arrives on the main thread after the call returns, to
 * the listener (once one is set).
 */
public class RouteSearch {

    /** The average speed routes are timed at, in km/h (town driving). */
    public static final float PLANNING_SPEED_KMH = 30f;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** Mode, areas and road to avoid are accepted but not used: there are no roads here. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;
    /** An answer that came before the listener. */
    private Runnable waiting;

    public RouteSearch(Context context) {
    }

    public synchronized void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
        if (waiting != null) handler.post(waiting);
        waiting = null;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        Runnable answer = () -> {
            FromAndTo fromAndTo = query == null ? null : query.fromAndTo;
            if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
                listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_INVALID_PARAMETER);
                return;
            }
            List<LatLonPoint> points = new ArrayList<>();
            points.add(fromAndTo.from);
            if (query.passedByPoints != null) points.addAll(query.passedByPoints);
            points.add(fromAndTo.to);

            List<DriveStep> steps = new ArrayList<>();
            float total = 0f;
            for (int i = 1; i < points.size(); i++) {
                float legLength = (float) Gazetteer.distance(points.get(i - 1), points.get(i));
                steps.add(new DriveStep(Arrays.asList(points.get(i - 1), points.get(i)),
                        legLength, secondsFor(legLength)));
                total += legLength;
            }
            DrivePath path = new DrivePath(Collections.unmodifiableList(steps), total, (long) secondsFor(total));
            listener.onDriveRouteSearched(new DriveRouteResult(fromAndTo.from, fromAndTo.to,
                    Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
        };
        handler.post(() -> deliver(answer));
    }

    /** Answers now or, with no listener yet (the app may set it after starting the search), once one is set. */
    private synchronized void deliver(Runnable answer) {
        if (listener == null) waiting = answer;
        else answer.run();
    }

    private static float secondsFor(float metres) {
        // The time comes from a fixed speed, not from the route service: 1000 m at 30 km/h (8.33
        // m/s) gives 120 s.
        return metres / (PLANNING_SPEED_KMH / 3.6f);
    }
}
