package me.yokeyword.indexablerv;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for indexablerv's SimpleFooterAdapter (library not served): fixed entries shown after
 * all index groups, as content rows of the given adapter (same look, same click listener), under
 * an optional title row. {@code index} is the letter shown for them in the side bar (none if
 * null).
 */
public class SimpleFooterAdapter<T extends IndexableEntity> {

    final IndexableAdapter<T> adapter;
    final String index;
    final String indexTitle;
    final List<T> datas;

    public SimpleFooterAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        this.adapter = adapter;
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }
}
