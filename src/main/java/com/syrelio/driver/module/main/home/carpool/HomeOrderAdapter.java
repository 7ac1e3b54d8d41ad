/*
 * Binds each carpool order to a row of item_carpool_home_order: origin and destination addresses,
 * formatted departure time, the passenger's phone number, and a status action label. The adapter
 * starts with an empty list. The label appears only when departure is at most an hour away and the
 * join status is one of two known values; in every other case it is hidden.
 */
package com.syrelio.driver.module.main.home.carpool;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.DateUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.config.CarpoolStatus;
import com.syrelio.driver.module.vo.CarpoolOrderVO;

import java.util.ArrayList;

/**
 * 拼车订单列表数据适配
 */
public class HomeOrderAdapter extends SuperAdapter<CarpoolOrderVO> {

    private Context context;

    public HomeOrderAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_carpool_home_order);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CarpoolOrderVO order) {
        holder.setText(R.id.tv_start, order.getOriginAddress());
        holder.setText(R.id.tv_end, order.getDestAddress());

        holder.setText(R.id.tv_time, DateUtil.formatOrderTime(order.deparTime));

        holder.setText(R.id.tv_phone, "乘客手机：" + order.getActualPasMob());

        // status label
        TextView tvStatus = holder.findViewById(R.id.tv_status);

        // deparTime is compared with System.currentTimeMillis, so it is treated as epoch
        // milliseconds. Example: departure in 30 minutes gives 1800000 ≤ 3600000, so the label
        // shows; departure in 2 hours gives 7200000 and hides it. A past departure is negative and
        // shows.
        long elapsed = order.deparTime - System.currentTimeMillis();
        // Show the status only when departure is at most an hour away (or already past)
        if (elapsed <= 3600 * 1000 && order.joinStatus != null) {
            String statusText;
            // The arrange status shows a prompt to go and pick up the passenger, and the start
            // status shows a prompt to complete the order.
            if (CarpoolStatus.CARPOOL_ORDER_JOIN_ARRANGE == order.joinStatus) {
                statusText = "出发去接乘客";
            } else if (CarpoolStatus.CARPOOL_ORDER_JOIN_START == order.joinStatus) {
                statusText = "完成订单";
            } else {
                // Every path sets visibility, so a row that showed a label for an earlier order
                // does not keep it for an order that needs none.
                tvStatus.setVisibility(View.GONE);
                return;
            }
            tvStatus.setText(statusText);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }
}
