/*
 * Binds MessageVO items into item_message rows for the refresh list, picking the label, icon and
 * text by message type and sendType. It also shows as read the row whose uuid was passed to
 * setCurrentUuid.
 */
package com.syrelio.driver.module.main.mine.message;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.view.refreshview.RefreshAdapter;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.util.TimeUtils;

import java.util.ArrayList;

public class MessageAdapter extends RefreshAdapter<MessageVO> {

    /**
     * Uuid of the message last reported as read; onBind rewrites that item's status to 2, which
     * hides its status dot.
     */
    private String currentUuid;

    public MessageAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_message);
    }

    /**
     * 超过两行时截断并以省略号结尾
     */
    private void ellipsizeTwoLines(final TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first layout pass, so each call trims the
                // text at most once.
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (textView.getLineCount() > 2) {
                    // getLineEnd(1) is the offset just past the second line. For example, with 40
                    // the code keeps characters 0 to 36 and adds "...", giving 40 characters.
                    int lineEndIndex = textView.getLayout().getLineEnd(1);
                    String text = textView.getText().toString().substring(0, lineEndIndex - 3) + "...";
                    textView.setText(text);
                }
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutId, MessageVO item) {
        // The status is changed on the item object itself, so the row still shows as read after
        // currentUuid later moves to another message.
        if (currentUuid != null && currentUuid.equals(item.uuid)) {
            item.status = 2;
        }
        // The dot shows only for status 1 or 4; an item forced to 2 above hides it.
        holder.setVisibility(R.id.img_status, item.status == 1 || item.status == 4 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_type, item.type == 1 ? "系统消息" : item.title);
        holder.setImageResource(R.id.img_system, item.type == 1 ? R.drawable.system_icon_notice : R.drawable.system_icon_pay);
        holder.setText(R.id.tv_time, TimeUtils.formatTime(item.sendTime));
        // sendType 1 shows the body text; any other sendType shows the title in its place.
        holder.setText(R.id.tv_content, item.sendType == 1 ? item.content : item.title);
        ellipsizeTwoLines((TextView) holder.getView(R.id.tv_content));
    }

    void setCurrentUuid(String currentUuid) {
        this.currentUuid = currentUuid;
    }
}
