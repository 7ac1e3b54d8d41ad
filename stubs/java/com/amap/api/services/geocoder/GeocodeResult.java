package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's GeocodeResult (address to point). The app never asks for
 * one; the type only appears in the search listener.
 */
public class GeocodeResult {

    GeocodeResult() {
    }
}
