package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the AMap search SDK's POI keyword search (the real one asks the vendor's servers).
 * It searches the places in {@link Gazetteer}: a place matches when its name or address contains
 * the keyword (ignoring case) and, with the city limit, when it lies in the query's city. The
 * result page arrives on the main thread after searchPOIAsyn returns.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** The category is accepted but not used: the stand-in's places have none. */
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages are numbered from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(() -> {
            if (listener == null) return;
            if (query == null || TextUtils.isEmpty(query.keyword)) {
                listener.onPoiSearched(null, AMapException.CODE_AMAP_INVALID_PARAMETER);
                return;
            }
            String keyword = query.keyword.toLowerCase(Locale.ROOT);
            List<PoiItem> found = new ArrayList<>();
            for (PoiItem place : Gazetteer.places()) {
                boolean named = contains(place.getTitle(), keyword) || contains(place.getSnippet(), keyword);
                boolean inCity = !query.cityLimit || TextUtils.isEmpty(query.city)
                        || sameCity(place.getCityName(), query.city);
                if (named && inCity) found.add(place);
            }
            int size = Math.max(1, query.pageSize);
            int page = Math.max(1, query.pageNum);
            // Paging is done locally: with 25 matches, page 2 and size 20, it covers places 20 to
            // 24, and a page past the end comes back empty.
            int from = Math.min(found.size(), (page - 1) * size);
            int to = Math.min(found.size(), from + size);
            listener.onPoiSearched(new PoiResult(new ArrayList<>(found.subList(from, to))),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** "厦门" and "厦门市" name the same city. */
    private static boolean sameCity(String a, String b) {
        if (a == null || b == null) return false;
        return trimCity(a).equals(trimCity(b));
    }

    private static String trimCity(String name) {
        String n = name.trim();
        return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
    }
}
