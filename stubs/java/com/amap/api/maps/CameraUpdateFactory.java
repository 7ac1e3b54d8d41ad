package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for the AMap SDK's CameraUpdateFactory: camera changes to hand to AMap.animateCamera.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, int w, int h) {
                return new CameraPosition(position.target, Mercator.clampZoom(position.zoom),
                        position.tilt, position.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, int w, int h) {
                return new CameraPosition(target, Mercator.clampZoom(zoom), from.tilt, from.bearing);
            }
        };
    }

    /** Moves the camera to {@code target}, keeping zoom, tilt and bearing. */
    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, int w, int h) {
                return new CameraPosition(target, from.zoom, from.tilt, from.bearing);
            }
        };
    }

    /**
     * Shows the whole box inside the view less the given margins (pixels), north up and flat:
     * the largest zoom at which it fits, centred in the area left by the margins.
     */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft,
                                                   int paddingRight, int paddingTop, int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, int w, int h) {
                double west = Mercator.x(bounds.southwest.longitude);
                double east = Mercator.x(bounds.northeast.longitude);
                double north = Mercator.y(bounds.northeast.latitude);
                double south = Mercator.y(bounds.southwest.latitude);
                int areaW = w - paddingLeft - paddingRight;
                int areaH = h - paddingTop - paddingBottom;
                if (areaW <= 0 || areaH <= 0) {
                    // No room (or the view is not laid out yet): just centre on the box.
                    return new CameraPosition(Mercator.middle(west, north, east, south), from.zoom, 0, 0);
                }
                double spanX = Math.max(east - west, 1e-9);
                double spanY = Math.max(south - north, 1e-9);
                double zoom = Math.min(Math.log(areaW / (256.0 * spanX)), Math.log(areaH / (256.0 * spanY)))
                        / Math.log(2);
                float z = Mercator.clampZoom(zoom);
                double world = Mercator.worldSize(z);
                // The box's centre sits at the centre of the margin area, so the view's centre is
                // shifted by half the difference of opposite margins.
                double cx = (west + east) / 2 + (paddingRight - paddingLeft) / 2.0 / world;
                double cy = (north + south) / 2 + (paddingBottom - paddingTop) / 2.0 / world;
                return new CameraPosition(new LatLng(Mercator.latitude(cy), Mercator.longitude(cx)), z, 0, 0);
            }
        };
    }
}
