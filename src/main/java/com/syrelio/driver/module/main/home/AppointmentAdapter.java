/*
 * Binds each OrderSummaryVO into an appointment row. A row shows origin and destination addresses,
 * a formatted departure time and an optional trip-type label chosen from the item's trip and time
 * types.
 */
package com.syrelio.driver.module.main.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.DateUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import java.util.ArrayList;

public class AppointmentAdapter extends SuperAdapter<OrderSummaryVO> {
    public AppointmentAdapter(Context context) {
        super(context, new ArrayList<OrderSummaryVO>(), R.layout.item_appointment);
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, OrderSummaryVO item) {
        holder.setText(R.id.tv_start, item.getOriginAddress());
        holder.setText(R.id.tv_end, item.getDestAddress());
        holder.setText(R.id.tv_time, DateUtil.formatBookingTime(item.deparTime));

        TextView tvType = holder.findViewById(R.id.tv_type);
        // tripType yields a string resource id or 0. On 0 the label is set GONE, which also hides
        // a label left visible by a recycled row.
        int textField = OrderSummaryVO.tripType(item.typeTripNew, item.typeTimeNew);
        if (textField != 0) {
            tvType.setText(textField);
            tvType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.GONE);
        }

    }
}
