package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for indexablerv's IndexableLayout (library not served): a list of entities grouped
 * under index letters (A-Z, then "#"), with the letters in a bar along the right edge that
 * scrolls the list to a group when touched, and fixed footer entries after the groups.
 * The letter of an entity is the first letter of the pinyin of its index text.
 */
public class IndexableLayout extends FrameLayout {

    /** Compare mode: order by index letter only, keeping the given order within a letter. */
    public static final int MODE_FAST = 0;

    private static final String OTHER = "#";

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final Runnable observer = this::rebuild;
    private final List<SimpleFooterAdapter<?>> footers = new ArrayList<>();
    private IndexableAdapter<?> adapter;
    private int compareMode = MODE_FAST;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        int barWidth = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(indexBar, new LayoutParams(barWidth, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(observer);
        }
        rebuild();
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    public <T extends IndexableEntity> void addFooterAdapter(SimpleFooterAdapter<T> footer) {
        footers.add(footer);
        rebuild();
    }

    public <T extends IndexableEntity> void removeFooterAdapter(SimpleFooterAdapter<T> footer) {
        if (footers.remove(footer)) {
            rebuild();
        }
    }

    /** One row as shown: a group title or an entity. */
    private static final class Row {
        final IndexableAdapter<?> owner;
        final String title;               // non-null for a title row
        final IndexableEntity entity;     // non-null for a content row
        final int originalPosition;

        Row(IndexableAdapter<?> owner, String title, IndexableEntity entity, int originalPosition) {
            this.owner = owner;
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    /** An entity with its index letter and pinyin, for sorting. */
    private static final class Keyed {
        final IndexableEntity entity;
        final int originalPosition;
        final String letter;
        final String pinyin;

        Keyed(IndexableEntity entity, int originalPosition) {
            this.entity = entity;
            this.originalPosition = originalPosition;
            String field = entity.getFieldIndexBy();
            if (field == null) field = "";
            String pinyin;
            int second = field.startsWith("#") ? field.indexOf('#', 1) : -1;
            if (second > 0) {
                // "#pinyin#name": the pinyin is given, the name is what is shown.
                pinyin = field.substring(1, second);
                entity.setFieldIndexBy(field.substring(second + 1));
            } else {
                pinyin = Pinyin.of(field);
            }
            pinyin = pinyin.toLowerCase(Locale.ROOT);
            entity.setFieldPinyinIndexBy(pinyin);
            this.pinyin = pinyin;
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            this.letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER;
        }
    }

    /**
     * Group titles here are plain rows that scroll away with the list, whereas the library keeps
     * the current group's title pinned at the top while its entries scroll under it.
     */
    private void rebuild() {
        List<Row> rows = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        List<Integer> letterRows = new ArrayList<>();
        if (adapter != null) {
            List<? extends IndexableEntity> items = adapter.getItems();
            List<Keyed> keyed = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                keyed.add(new Keyed(items.get(i), i));
            }
            // "#" sorts after Z; the sort is stable, so equal keys keep the given order.
            Collections.sort(keyed, (a, b) -> {
                int byLetter = letterOrder(a.letter) - letterOrder(b.letter);
                if (byLetter != 0 || compareMode == MODE_FAST) return byLetter;
                return a.pinyin.compareTo(b.pinyin);
            });
            String group = null;
            for (Keyed k : keyed) {
                if (!k.letter.equals(group)) {
                    group = k.letter;
                    letters.add(group);
                    letterRows.add(rows.size());
                    rows.add(new Row(adapter, group, null, -1));
                }
                rows.add(new Row(adapter, null, k.entity, k.originalPosition));
            }
        }
        for (SimpleFooterAdapter<?> footer : footers) {
            if (footer.index != null) {
                letters.add(footer.index);
                letterRows.add(rows.size());
            }
            if (footer.indexTitle != null) {
                rows.add(new Row(footer.adapter, footer.indexTitle, null, -1));
            }
            for (IndexableEntity entity : footer.datas) {
                rows.add(new Row(footer.adapter, null, entity, -1));
            }
        }
        rowAdapter.setRows(rows);
        indexBar.setLetters(letters, letterRows);
    }

    private static int letterOrder(String letter) {
        return OTHER.equals(letter) ? 26 : letter.charAt(0) - 'A';
    }

    private void scrollToRow(int row) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(row, 0);
        } else {
            recyclerView.scrollToPosition(row);
        }
    }

    /** The rows of the list; view types are (adapter number * 2) + 0 for titles, + 1 for content. */
    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<IndexableAdapter<?>> owners = new ArrayList<>();
        private List<Row> rows = new ArrayList<>();

        void setRows(List<Row> rows) {
            this.rows = rows;
            for (Row row : rows) {
                if (!owners.contains(row.owner)) owners.add(row.owner);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            Row row = rows.get(position);
            return owners.indexOf(row.owner) * 2 + (row.title != null ? 0 : 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            IndexableAdapter<?> owner = owners.get(viewType / 2);
            return viewType % 2 == 0 ? owner.onCreateTitleViewHolder(parent)
                    : owner.onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            IndexableAdapter<IndexableEntity> owner = (IndexableAdapter<IndexableEntity>) row.owner;
            if (row.title != null) {
                owner.onBindTitleViewHolder(holder, row.title);
                holder.itemView.setOnClickListener(null);
                return;
            }
            owner.onBindContentViewHolder(holder, row.entity);
            holder.itemView.setOnClickListener(v -> {
                int current = holder.getAdapterPosition();
                IndexableAdapter.OnItemContentClickListener<IndexableEntity> listener =
                        owner.getOnItemContentClickListener();
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    Row clicked = rows.get(current);
                    listener.onItemClick(v, clicked.originalPosition, current, clicked.entity);
                }
            });
        }
    }

    /** The letters along the right edge; touching one scrolls to its group. */
    private final class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> letters = new ArrayList<>();
        private List<Integer> rows = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        void setLetters(List<String> letters, List<Integer> rows) {
            this.letters = letters;
            this.rows = rows;
            setVisibility(letters.isEmpty() ? GONE : VISIBLE);
            invalidate();
        }

        private float cellHeight() {
            return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = cellHeight();
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) return false;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                int i = (int) (event.getY() / Math.max(1f, cellHeight()));
                i = Math.max(0, Math.min(letters.size() - 1, i));
                scrollToRow(rows.get(i));
            }
            return true;
        }
    }
}
