/*
 * Binds each CommentVO to a review row, showing its formatted date and its text.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import android.content.Context;
import android.text.TextUtils;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.CommentVO;
import com.syrelio.driver.util.TimeUtils;

import java.util.ArrayList;

public class EvaluationAdapter extends SuperAdapter<CommentVO> {
  public EvaluationAdapter(Context context) {
    // Starts empty; the fragment fills it later with clear and addAll.
    super(context, new ArrayList(), R.layout.item_passengers_evaluation);
  }
  
  @Override
  public void onBind(SuperViewHolder holder, int viewType, int position, CommentVO comment) {
    holder.setText(R.id.tv_date, TimeUtils.formatDate(comment.date));
    // A null or empty content shows a fixed default-review text instead of a blank row.
    if (TextUtils.isEmpty(comment.content)) {
      holder.setText(R.id.tv_content, "系统默认评价");
    } else {
      holder.setText(R.id.tv_content, comment.content);
    } 
  }
}
