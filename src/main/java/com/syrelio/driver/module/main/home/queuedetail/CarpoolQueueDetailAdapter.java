/*
 * Renders the drivers queued on a line as numbered rows, highlighting the row whose driver uuid
 * equals the one given through setDriverUuid.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import android.content.Context;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.LineListVO;

import java.util.ArrayList;

public class CarpoolQueueDetailAdapter extends SuperAdapter<LineListVO> {
    /**
     * Empty until setDriverUuid is called; since it is the receiver of equals, an item with a null
     * uuid just fails to match.
     */
    String driverUuid = "";

    public CarpoolQueueDetailAdapter(Context context) {
        super(context, new ArrayList<LineListVO>(), R.layout.item_line_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LineListVO item) {
        // The rank is the 1-based position, so the row at layoutPosition 0 reads 1.
        holder.setText(R.id.tv_line_no, (layoutPosition + 1) + "");
        holder.setText(R.id.tv_plate_number, item.getPlateNum());
        holder.setText(R.id.tv_name, item.getDriName());

        boolean selected = false;
        if (driverUuid.equals(item.getDriUuid())) {
            selected = true;
        }

        // The matching row gets orange on all three texts and every other row gets white; both
        // colours are set on every bind, so a recycled row never keeps a stale highlight.
        int colorWhite = getContext().getResources().getColor(R.color.white);
        int colorOrange = getContext().getResources().getColor(R.color.orange_f99359);
        holder.setTextColor(R.id.tv_line_no, selected ? colorOrange : colorWhite);
        holder.setTextColor(R.id.tv_plate_number, selected ? colorOrange : colorWhite);
        holder.setTextColor(R.id.tv_name, selected ? colorOrange : colorWhite);
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }
}
