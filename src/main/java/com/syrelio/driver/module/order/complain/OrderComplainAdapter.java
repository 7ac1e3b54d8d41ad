/*
 * List adapter for complaint reasons that tracks one selected row. onBind marks a row selected
 * when its position matches, and getSelectedTag returns that row's tag name for submission.
 */
package com.syrelio.driver.module.order.complain;

import android.content.Context;
import android.view.View;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.ComplainVO;

import java.util.ArrayList;

public class OrderComplainAdapter extends SuperAdapter<ComplainVO> {

    /**
     * -1 means nothing is selected; getSelectedTag turns it into an empty string, which the
     * presenter rejects before sending anything.
     */
    private int selectedPosition = -1;

    public OrderComplainAdapter(Context context, int layoutResId) {
        super(context, new ArrayList<>(), layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, ComplainVO item) {
        holder.setText(R.id.tv_content, TypeUtils.stringOrEmpty(item.tagName));
        boolean selected = selectedPosition == position;
        holder.getView(R.id.layout)
                .setSelected(selected);
        holder.getView(R.id.tv_content)
                .setSelected(selected);
        holder.setVisibility(R.id.iv_select, selected ? View.VISIBLE : View.GONE);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The whole list is redrawn so the previously selected row also loses its selected state
        // and check icon.
        notifyDataSetChanged();
    }

    public String getSelectedTag() {
        if (selectedPosition < 0) {
            return "";
        }
        ComplainVO temp = data.get(selectedPosition);
        // A null item at the selected position also yields an empty tag instead of a
        // NullPointerException.
        if (temp == null) {
            return "";
        }
        return TypeUtils.stringOrEmpty(temp.tagName);
    }
}
