/*
 * Binds MessageVO items to rows of item_home_list in an adapter that starts with an empty list.
 * Type 1 rows show a system-message icon and label with the content or title. Type 3 rows show a
 * payment icon with the item's own title and content. Every row shows its send time as month-day
 * hour:minute. After binding, the content text is cut to two lines with a trailing ellipsis once
 * layout has measured it.
 */
package com.syrelio.driver.module.main.home.carpool;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.MessageVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CarpoolHomeAdapter extends SuperAdapter<MessageVO> {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public CarpoolHomeAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_home_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int position, int layoutPosition, MessageVO item) {
        String str;
        if (item.type == 1) {
            holder.setImageResource(R.id.img_message, R.drawable.home_icon_message);
            holder.setText(R.id.tv_type, "系统消息");
            // sendType 1 shows the content and any other value shows the title, matching
            // HomePresenter's choice.
            if (item.sendType != 1) {
                str = item.title;
            } else {
                str = item.content;
            }
            holder.setText(R.id.tv_content, str);
        } else if (item.type == 3) {
            holder.setImageResource(R.id.img_message, R.drawable.home_icon_pay);
            holder.setText(R.id.tv_type, item.title);
            str = item.content;
            holder.setText(R.id.tv_content, str);
        }
        // sendTime is read as epoch milliseconds and formatted with the China locale.
        holder.setText(R.id.tv_time, dateFormat.format(new Date(item.sendTime)));
        ellipsizeContent((TextView) holder.getView(R.id.tv_content));
    }

    private void ellipsizeContent(final TextView childView) {
        childView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so that the setText below, which triggers a new layout,
                        // does not call this listener again.
                        childView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (childView.getLineCount() > 2) {
                            // getLineEnd(1) is the offset just past the second line. Dropping
                            // three characters makes room for "..." so the total length stays the
                            // same. Example: if line two ends at 40, then 37 characters plus "..."
                            // give 40.
                            int lineEndIndex = childView.getLayout().getLineEnd(1);
                            String text = childView.getText().toString().substring(0, (lineEndIndex - 3)) + "...";
                            childView.setText(text);
                        }
                    }
                });

    }

}
