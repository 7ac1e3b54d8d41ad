/*
 * Shows the driver's past feedback entries as a list in which at most one row is expanded. onBind
 * fills each row's texts and sets the status and reply view according to whether a reply exists.
 * It then opens or closes the row by comparing its position with expandedPosition, and the row's
 * click listener updates that field and redraws every row.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.FeedbackVO;

import java.util.ArrayList;

public class FeedbackAdapter extends SuperAdapter<FeedbackVO> {

    /**
     * Position of the open row, or -1 when every row is closed; -1 never equals a real position.
     */
    private int expandedPosition = -1;

    public FeedbackAdapter(Context context) {
        // Starts empty; the fragment fills it later through the list methods of SuperAdapter.
        super(context, new ArrayList(), R.layout.item_feedback);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, FeedbackVO item) {
        holder.setText(R.id.tv_tilte, item.content);
        holder.setText(R.id.tv_content, item.content);
        holder.setText(R.id.tv_reply, item.reply);
        TextView mTvStatue = (TextView) holder.getView(R.id.tv_statue);
        TextView mTvReply = (TextView) holder.getView(R.id.tv_reply);
        RelativeLayout mRl = (RelativeLayout) holder.getView(R.id.rl);
        LinearLayout mLl = (LinearLayout) holder.getView(R.id.ll);
        // Stays empty unless a reply exists, so a recycled row that showed a reply before gets its
        // text cleared. With reply "ok", the row shows the reply label's string followed by "ok".
        String reply = "";
        if (!TextUtils.isEmpty(item.reply)) {
            mTvStatue.setText(getContext().getResources().getString(R.string.raplyed));
            mTvReply.setVisibility(View.VISIBLE);
            reply = getContext().getResources().getString(R.string.reply) + item.reply;
        } else {
            mTvStatue.setText("");
            mTvReply.setVisibility(View.GONE);
        }
        mTvReply.setText(reply);

        final ImageView mIvNav = (ImageView) holder.getView(R.id.iv_nav);
        // The row at expandedPosition is drawn open; every other row is drawn closed.
        if (expandedPosition == position) {
            mLl.setVisibility(View.VISIBLE);
            mIvNav.setRotation(-90.f);
            // isOpen only mirrors what was drawn; which row is open is decided by expandedPosition
            // alone.
            item.isOpen = true;
        } else {
            mLl.setVisibility(View.GONE);
            mIvNav.setRotation(90.f);
            item.isOpen = false;
        }

        mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped position, or clears it when the open row is tapped again,
                // then redraws all rows, so any other open row collapses.
                expandedPosition = expandedPosition == position ? -1 : position;
                FeedbackAdapter.this.notifyDataSetChanged();
            }
        });

    }

}
