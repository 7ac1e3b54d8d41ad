/*
 * Binds order summaries to the rows of the order list and groups rows by departure day. A row
 * shows its date header only when its formatted day differs from the previous row's. Each row also
 * shows departure time, origin and destination, a trip-type label from OrderSummaryVO.tripType,
 * and a status line that bindStatus picks from the main and sub status codes and the fare. Views
 * are recycled, so each branch sets visibility explicitly both ways.
 */
package com.syrelio.driver.module.order.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.DateUtil;
import com.cynemex.view.refreshview.RefreshAdapter;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import java.util.ArrayList;
import java.util.Date;

public class OrderListAdapter extends RefreshAdapter<OrderSummaryVO> {
    public OrderListAdapter(Context context) {
        super(context, new ArrayList<OrderSummaryVO>(), R.layout.item_order_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, OrderSummaryVO order) {
        // Both strings come from the same departure timestamp. The day string is also what gets
        // compared with the previous row's.
        String date = DateUtil.formatDateSafe(new Date(order.getDepartTime()), "MM月dd日");
        String time = DateUtil.formatDateSafe(new Date(order.getDepartTime()), "HH:mm");

        // Example: departures on day 3 at 08:00, day 3 at 14:00 and day 4 at 09:00 produce headers
        // on rows 0 and 2 only, because row 1's day string equals row 0's.
        if (position == 0) {
            //第一条永远显示
            holder.setVisibility(R.id.tv_date, View.VISIBLE);
        } else {
            //不是第一条数据，看上一条
            OrderSummaryVO orderLast = data.get(position - 1);
            String last = DateUtil.formatDateSafe(new Date(orderLast.getDepartTime()), "MM月dd日");
            if (date.equals(last)) {
                holder.setVisibility(R.id.tv_date, View.GONE);
            } else {
                holder.setVisibility(R.id.tv_date, View.VISIBLE);
            }
        }

        holder.setText(R.id.tv_date, date)
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_start, order.getOriginAddress())
                .setText(R.id.tv_end, order.getDestAddress());

        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        // A result of 0 means no label applies and hides the type view. Any other value is used as
        // a string resource id.
        int resId = OrderSummaryVO.tripType(order.typeTripNew, order.typeTimeNew);
        if (resId == 0) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setText(resId);
            tvType.setVisibility(View.VISIBLE);
        }

        bindStatus(holder, order);
    }

    private void bindStatus(SuperViewHolder holder, OrderSummaryVO order) {
        // Both status codes are required. If either is null, the method returns before touching
        // tv_status.
        if (order.mainStatus == null) return;
        if (order.subStatus == null) return;
        String status = null;
        boolean selected = true;
        // mainStatus is checked first. Cases 4 and 5 set a fixed label and clear selected. Case 3
        // shows a label only when totalFare is present. Any other main status falls through to the
        // subStatus cases below. selected starts true, so only cases 4 and 5 end up unselected.
        switch (order.mainStatus) {
            case 4:
                selected = false;
                if (order.totalFare == null) {
                    status = "已支付";
                } else {
                    // The fare is formatted with one decimal place, so a totalFare of 7.0 gives
                    // "¥7.0" followed by the label. The default locale decides the decimal
                    // separator.
                    status = "¥" + String.format("%.01f", order.totalFare) + "  已支付";
                }
                break;

            case 3:
                // With main status 3 and no fare, status stays null and the status view is hidden.
                if (order.totalFare == null) break;
                status = new StringBuilder().append("¥").append(String.format("%.01f", order.totalFare)).append("  未支付").toString();
                break;

            case 5:
                selected = false;
                status = "已取消";
                break;
            // Any sub status not listed here, and 400 without a fare, leaves status null, which
            // hides the status view.
            default:
                switch (order.subStatus) {
                    case 210:
                        status = "等待接驾";
                        break;

                    case 220:
                        status = "等待乘客上车";
                        break;

                    case 300:
                        status = "行程中";
                        break;

                    case 200:
                        status = "未开始";
                        break;

                    case 400:
                        if (order.totalFare != null) {
                            status = "¥" + String.format("%.01f", order.totalFare) + "  未支付";
                        }
                        break;
                }
        }

        TextView tv = (TextView) holder.getView(R.id.tv_status);
        if (status == null) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(status);
            // The selected flag is applied only when a status is shown, together with its text.
            tv.setSelected(selected);
        }
    }
}
