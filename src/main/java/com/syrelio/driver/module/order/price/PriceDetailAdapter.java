/*
 * Fills each row of a list of order cost items with the item's label and its cost followed by the
 * 元 suffix. The adapter starts from an empty list, so rows appear only after data is handed to the
 * base adapter.
 */
package com.syrelio.driver.module.order.price;

import android.content.Context;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.data.entity.OrderCostItemEntity;

import java.util.ArrayList;

/**
 * 描    述: 获取订单金额明细
 */

public class PriceDetailAdapter extends SuperAdapter<OrderCostItemEntity> {


    public PriceDetailAdapter(Context context, int layoutResId) {
        super(context, new ArrayList<>(), layoutResId);


    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderCostItemEntity item) {
         holder .setText(R.id.tv_tag, TypeUtils.getValue(item.item))
                .setText(R.id.tv_value, TypeUtils.getValue(item.cost) + "元");
    }
}
