/*
 * Binds withdrawal record items into rows of item_withdrawal_record. Each row shows the amount
 * through the withdraw_fee string, the formatted record time, and a status text with a matching
 * colour.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import android.content.Context;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.WithdrawaleRecordVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WithdrawalRecordAdapter extends SuperAdapter<WithdrawaleRecordVO> {

    /**
     * Uses the pattern yyyy-MM-dd HH:mm in the device's default locale and time zone, and one
     * instance serves every row of this adapter.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public WithdrawalRecordAdapter(Context context) {
        // The adapter starts empty; rows arrive later through setAll or addAll.
        super(context, new ArrayList<>(), R.layout.item_withdrawal_record);
    }

    /**
     * The sign of money is dropped before formatting, so an amount of -50 shows as 50. vo.date is
     * read as milliseconds since the epoch by new Date(long).
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, WithdrawaleRecordVO vo) {
        ((TextView) holder.getView(R.id.tv_tilte)).setText(getContext().getResources().getString(R.string.withdraw_fee, "" + Math.abs(vo.money)));
        holder.setText(R.id.tv_date, dateFormat.format(new Date(vo.date)));
        // 1: in review, 2: success, 3: review failed; other states leave the status untouched
        switch (vo.statue) {
            case 2:
                holder.setText(R.id.tv_statue, getContext().getResources().getString(R.string.withdrawal_success));
                holder.setTextColor(R.id.tv_statue, getContext().getResources().getColor(R.color.withdraw_success));
                break;
            case 1:
                holder.setText(R.id.tv_statue, getContext().getResources().getString(R.string.in_review));
                holder.setTextColor(R.id.tv_statue, getContext().getResources().getColor(R.color.withdraw_pending_review));
                break;
            case 3:
                holder.setText(R.id.tv_statue, getContext().getResources().getString(R.string.review_failure));
                holder.setTextColor(R.id.tv_statue, getContext().getResources().getColor(R.color.withdraw_failure));
                break;
        }
    }
}
