/*
 * Binds carpool orders into list rows. Each row shows departure date and time, origin and
 * destination, a trip-type label and a status tag. The date header is shown only when a row's day
 * differs from the row above, so consecutive orders on the same day share one header. updateStatus
 * turns the close and join states into the status text and its selected flag.
 */
package com.syrelio.driver.module.order.carpool;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.DateUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.config.CarpoolStatus;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import java.util.ArrayList;
import java.util.Date;

/**
 * 拼车订单列表adapter
 */
public class CarpoolOrderListAdapter extends SuperAdapter<CarpoolOrderVO> {

    private int listMode = 3;

    public CarpoolOrderListAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_carpool_order_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final CarpoolOrderVO item) {
        String dayTime = DateUtil.formatDateSafe(new Date(item.getDepartTime()), "MM月dd日");
        String time = DateUtil.formatDateSafe(new Date(item.getDepartTime()), "HH:mm");
        // The first row has nothing above it to compare with, so its header is shown.
        if (layoutPosition == 0) {
            // 第一个
            holder.setVisibility(R.id.tv_order, View.VISIBLE);
        } else {
            // Days are compared as formatted "MM月dd日" strings. Orders at 08:00 and 21:30 on the
            // same day give equal strings, so the second row hides its header.
            CarpoolOrderVO orderVO = data.get(layoutPosition - 1);
            String lastDayTime = DateUtil.formatDateSafe(new Date(orderVO.getDepartTime()), "MM月dd日");
            if (dayTime.equals(lastDayTime)) {
                holder.setVisibility(R.id.tv_order, View.GONE);
            } else {
                holder.setVisibility(R.id.tv_order, View.VISIBLE);
            }
        }
        holder.setText(R.id.tv_order, dayTime)
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_start, item.originAddress)
                .setText(R.id.tv_end, item.destAddress);
        TextView tvType = holder.getView(R.id.tv_type);
        // The returned value is passed to setText(int), so it is used as a string resource id. A
        // value of 0 means there is no label, and the view is hidden.
        int type = OrderSummaryVO.tripTypeCarpool(item.typeTimeNew);
        if (type == 0) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setText(type);
            tvType.setVisibility(View.VISIBLE);
        }
        updateStatus(holder, item);
    }

    private void updateStatus(SuperViewHolder holder, CarpoolOrderVO item) {
        // With no join status, the method returns before touching tv_status, leaving its
        // visibility and text as they were.
        if (item.joinStatus == null) {
            return;
        }

        String status = null;
        boolean selected = true;
        // selected stays true only for "待出发" and "行程中". Completed, evaluated and closed orders are
        // drawn unselected.
        if (item.closeStatus == CarpoolStatus.CARPOOL_ORDER_NORMAL) {
            if (item.joinStatus == CarpoolStatus.CARPOOL_ORDER_JOIN_ARRANGE) {
                status = "待出发";
            } else if (item.joinStatus == CarpoolStatus.CARPOOL_ORDER_JOIN_START) {
                status = "行程中";
            } else {
                if (item.joinStatus == CarpoolStatus.CARPOOL_ORDER_JOIN_COMPLETE) {
                    // actualFare is a string parsed to a double and shown with one decimal. For
                    // example, "23.46" becomes "¥23.5  已完成". A non-numeric string throws
                    // NumberFormatException.
                    if (item.actualFare != null) {
                        status = "¥" + String.format("%.01f", Double.parseDouble(item.actualFare)) + "  已完成";
                    } else {
                        status = "已完成";
                    }
                } else if (item.joinStatus == CarpoolStatus.CARPOOL_ORDER_JOIN_EVALUATR){
                    if (item.actualFare != null ){
                        status = "¥" + String.format("%.01f", Double.parseDouble(item.actualFare)) + "  已完成";
                    } else {
                        status = "已完成";
                    }
                }
                // Join states other than complete or evaluate leave status null, so the tag is
                // hidden below.
                selected = false;
            }
        } else {
            // 已关闭
            status = "已取消";
            selected = false;
        }

        TextView tv = holder.getView(R.id.tv_status);
        // A null status hides the tag; otherwise the text and selected state are set together.
        if (status == null) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(status);
            tv.setSelected(selected);
        }
    }

    /**
     * 设置列表模式
     */
    public void setListMode(int mode) {
        listMode = mode;
    }
}
