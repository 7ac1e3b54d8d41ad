package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's map object (the real one renders vendor map tiles natively). It
 * keeps the markers and polylines it is given and the camera, and its MapView draws them over a
 * plain background (no tiles) with Web Mercator projection. Camera moves take effect at once;
 * the callback of an animated move is told when its duration has passed.
 */
public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), Mercator.MIN_ZOOM, 0, 0);
    private OnMapLoadedListener onMapLoadedListener;
    private boolean loaded;
    private CancelableCallback pendingCallback;
    private Runnable pendingFinish;

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker[] holder = new Marker[1];
        Marker marker = new Marker(options, view::invalidate, () -> {
            markers.remove(holder[0]);
            view.invalidate();
        });
        holder[0] = marker;
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] holder = new Polyline[1];
        Polyline polyline = new Polyline(options, () -> {
            polylines.remove(holder[0]);
            view.invalidate();
        });
        holder[0] = polyline;
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes every marker and line. */
    public void clear() {
        for (Marker marker : markers) marker.detach();
        for (Polyline polyline : polylines) polyline.detach();
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    /** A move still pending is cancelled (its callback gets onCancel). */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        if (pendingFinish != null) {
            handler.removeCallbacks(pendingFinish);
            CancelableCallback cancelled = pendingCallback;
            pendingFinish = null;
            pendingCallback = null;
            if (cancelled != null) cancelled.onCancel();
        }
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        view.invalidate();
        if (callback != null) {
            pendingCallback = callback;
            pendingFinish = () -> {
                pendingFinish = null;
                pendingCallback = null;
                callback.onFinish();
            };
            handler.postDelayed(pendingFinish, Math.max(0, durationMs));
        }
    }

    /** Called by the view once it is shown; the loaded listener is told once. */
    void notifyLoaded() {
        if (loaded) return;
        loaded = true;
        if (onMapLoadedListener != null) onMapLoadedListener.onMapLoaded();
    }

    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        canvas.save();
        // The camera's bearing turns the map about the view's centre.
        canvas.rotate(-camera.bearing, width / 2f, height / 2f);
        // Tilt is never used in drawing, so a tilted camera looks flat here, whereas the SDK's map
        // draws it in perspective.
        double world = Mercator.worldSize(camera.zoom);
        double originX = Mercator.x(camera.target.longitude) * world - width / 2.0;
        double originY = Mercator.y(camera.target.latitude) * world - height / 2.0;

        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeCap(Paint.Cap.ROUND);
        line.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : polylines) {
            List<LatLng> points = polyline.getPoints();
            if (points.size() < 2) continue;
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                float x = (float) (Mercator.x(points.get(i).longitude) * world - originX);
                float y = (float) (Mercator.y(points.get(i).latitude) * world - originY);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            line.setColor(polyline.getColor());
            line.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, line);
        }

        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        dot.setColor(Color.rgb(0x33, 0x66, 0xCC));
        for (Marker marker : markers) {
            if (marker.getPosition() == null) continue;
            float x = (float) (Mercator.x(marker.getPosition().longitude) * world - originX);
            float y = (float) (Mercator.y(marker.getPosition().latitude) * world - originY);
            Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            // A marker without an icon is drawn as a plain dot, whereas the SDK draws its default
            // pin image.
            if (bitmap == null) {
                canvas.drawCircle(x, y, 8, dot);
                continue;
            }
            Matrix matrix = new Matrix();
            matrix.postTranslate(-marker.getAnchorU() * bitmap.getWidth(), -marker.getAnchorV() * bitmap.getHeight());
            matrix.postRotate(-marker.getRotateAngle());
            matrix.postTranslate(x, y);
            canvas.drawBitmap(bitmap, matrix, null);
        }
        canvas.restore();
    }
}
