/*
 * Binds MessageVO items into home-list rows, choosing icon, heading and body by message type. It
 * stamps the send time as month-day hour:minute and, after layout, cuts the body to two lines
 * ending in an ellipsis.
 */
package com.syrelio.driver.module.main.home;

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

public class HomeAdapter extends SuperAdapter<MessageVO> {
    /**
     * Renders a sendTime on 5 March at 14:07 in the default time zone as 03-05 14:07.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public HomeAdapter(Context context) {
        super(context, new ArrayList<MessageVO>(), R.layout.item_home_list);
    }

    private void ellipsize(final TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed first so the setText below, which triggers another layout, does not
                // truncate the text again.
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (textView.getLineCount() > 2) {
                    // Keeps text up to the end of the second line, less three characters for the
                    // dots. If line two ends at index 40, characters 0 to 36 plus ... give 40
                    // characters.
                    int lineEndIndex = textView.getLayout().getLineEnd(1);
                    String text = textView.getText().toString().substring(0, lineEndIndex - 3) + "...";
                    textView.setText(text);
                }
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MessageVO item) {

        String content;
        // Type 1 shows content or title depending on sendType, type 3 uses its title as the
        // heading, and any other type sets only the time.
        if (item.type == 1) {
            holder.setImageResource(R.id.img_message, R.drawable.home_icon_message);
            holder.setText(R.id.tv_type, "系统消息");
            content = (item.sendType == 1 ? item.content : item.title);
            holder.setText(R.id.tv_content, content);
        } else if (item.type == 3) {
            holder.setImageResource(R.id.img_message, R.drawable.home_icon_pay);
            holder.setText(R.id.tv_type, item.title);
            content = item.content;
            holder.setText(R.id.tv_content, content);
        }

        holder.setText(R.id.tv_time, dateFormat.format(new Date(item.sendTime)));

        TextView tvContent = holder.findViewById(R.id.tv_content);
        ellipsize(tvContent);
    }
}
