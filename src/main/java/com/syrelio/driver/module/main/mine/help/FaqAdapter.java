/*
 * Binds FaqVO items into item_faq rows and shows only each entry's title. Click handling is
 * attached by the holder of the adapter, here HelpCenterFragment through setOnItemClickListener.
 */
package com.syrelio.driver.module.main.mine.help;

import android.content.Context;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.FaqVO;

import java.util.ArrayList;

public class FaqAdapter extends SuperAdapter<FaqVO> {
    public FaqAdapter(Context context) {
        super(context, new ArrayList<FaqVO>(), R.layout.item_faq);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, FaqVO faqVO) {
        holder.setText(R.id.tv_title, faqVO.title);
    }
}
