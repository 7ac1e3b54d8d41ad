/*
 * Shows cancel reasons as a single-choice list. selectedPosition marks the chosen row, onBind
 * draws the check mark and the selected state from it, and getSelectedReason turns it into the
 * reason text that submit sends. The selection is a plain index, so it has to be reset whenever
 * the list is replaced.
 */
package com.syrelio.driver.module.order.cancel;

import android.content.Context;
import android.view.View;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.data.entity.CancelReasonEntity;

import java.util.ArrayList;

/**
 * Single-choice list of cancel reasons; -1 means nothing is selected.
 */
public class OrderCancelAdapter extends SuperAdapter<CancelReasonEntity> {

    private int selectedPosition = -1;

    public OrderCancelAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_order_cancel);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, CancelReasonEntity item) {
        holder.setText(R.id.tv_content, TypeUtils.stringOrEmpty(item.tagName));
        // Every bound row works out its state again, so changing the index and redrawing all rows
        // is enough to move the mark.
        boolean selected = selectedPosition == position;
        holder.getView(R.id.layout).setSelected(selected);
        holder.getView(R.id.tv_content).setSelected(selected);
        holder.setVisibility(R.id.iv_select, selected ? View.VISIBLE : View.GONE);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The whole list is redrawn because both the old row and the new row change.
        notifyDataSetChanged();
    }

    /**
     * "" when nothing (or a reason without text) is selected.
     */
    public String getSelectedReason() {
        // The range check covers -1 as well as an index left over from a longer list.
        if (selectedPosition < 0 || selectedPosition >= data.size()) {
            return "";
        }
        CancelReasonEntity reason = data.get(selectedPosition);
        return reason == null ? "" : TypeUtils.stringOrEmpty(reason.tagName);
    }
}
