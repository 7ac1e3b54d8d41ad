/*
 * Binds TagVO items into item_tag rows, showing the title and count and tinting the row according
 * to how large the count is.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import android.content.Context;
import android.widget.LinearLayout;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.TagVO;

import java.util.ArrayList;

public class TagAdapter extends SuperAdapter<TagVO> {
    public TagAdapter(Context context) {
        super(context, new ArrayList<TagVO>(), R.layout.item_tag);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TagVO tagVO) {
        holder.setText(R.id.tv_tilte, tagVO.title);
        // Concatenating with an empty string turns the numeric count into text for setText.
        holder.setText(R.id.tv_number, tagVO.number+"");

        LinearLayout ll = holder.findViewById(R.id.ll);
        // There are three bands: up to 50, above 50 up to 100, and above 100. A count of 75 fails
        // this test and takes r3_bg_light_blue, while 120 falls through to r3_bg_drak_blue.
        if(tagVO.number <= 50) {
            ll.setBackgroundResource(R.drawable.r3_bg_gray_blue);
        } else if(tagVO.number > 50 && tagVO.number <= 100) {
            ll.setBackgroundResource(R.drawable.r3_bg_light_blue);
        } else if (tagVO.number > 100) {
            ll.setBackgroundResource(R.drawable.r3_bg_drak_blue);
        }
    }
}
