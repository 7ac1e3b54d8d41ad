/*
 * Binds each LineCityVO to a row of the city picker list, showing its name and highlighting the
 * rows whose isLight flag is set.
 */
package com.syrelio.driver.module.main.home.queuedetail.popwindow;

import android.content.Context;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.LineCityVO;

import java.util.ArrayList;

/**
 * Starts with an empty list; rows come later through setAll in the popup.
 */
public class CarpoolSelectCityAdpter extends SuperAdapter<LineCityVO> {

    public CarpoolSelectCityAdpter(Context context, int itemLayoutId) {
        super(context,  new ArrayList<LineCityVO>(), itemLayoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LineCityVO item) {
        holder.setText(R.id.tv_line_city, item.getName());

        // A lit item gets the orange tone for both its text and the vertical bar before it; an
        // unlit one gets white text and the default bar color. Both branches must set the colors
        // each time because RecyclerView reuses row holders.
        holder.setTextColor(R.id.tv_line_city, item.isLight ? getContext().getResources().getColor(R.color.orange_f99359) : getContext().getResources().getColor(R.color.white)); //更改字体颜色

        holder.getView(R.id.line_city_view).setBackgroundColor(item.isLight ? getContext().getResources().getColor(R.color.orange_f99359) : getContext().getResources().getColor(R.color.line_city_view)); //切换前面竖线的颜色

    }
}
