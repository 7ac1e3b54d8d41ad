/*
 * Binds each bill item to a row that shows a date heading, the remark, the signedMoney text and
 * the time of day. The date and time come from the item's millisecond timestamp, formatted as
 * yyyy-MM-dd HH:mm:ss in the device's default time zone.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.BillItemVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 账单记录
 */

public class BillRecordAdapter extends SuperAdapter<BillItemVO> {

    /**
     * Rows split this format by index: characters 0 to 9 are yyyy-MM-dd, and the rest, from index
     * 10, is a space followed by HH:mm:ss.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public BillRecordAdapter(Context context) {
        super(context, new ArrayList(), R.layout.item_bill_record);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, BillItemVO billItemVO) {
        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);

        String time = dateFormat.format(new Date(billItemVO.time));

        holder.setText(R.id.tv_date, time.substring(0, 10));

        // The date heading shows only on the first item of each day, found by comparing with the
        // item just before it in list data.
        if (position != 0) {
            rl.setVisibility(View.GONE);

            String downTime = dateFormat.format(new Date(data.get(position - 1).time));

            if (time.substring(0, 10).equals(downTime.substring(0, 10))) {
                rl.setVisibility(View.GONE);
            } else {
                rl.setVisibility(View.VISIBLE);
            }
        } else {
            rl.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_project, billItemVO.remark);

        holder.setText(R.id.tv_fee, billItemVO.signedMoney);

        // substring(10) keeps the leading space, so the time text starts with a space.
        holder.setText(R.id.tv_time, time.substring(10, time.length()));
    }
}
