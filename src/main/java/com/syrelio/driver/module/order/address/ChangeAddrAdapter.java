/*
 * Binds recent on-way addresses into item_change_addr rows. The list starts empty and is filled
 * from outside through setAll, and taps are reported through the base adapter's item listener.
 */
package com.syrelio.driver.module.order.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.AddressVO;

import java.util.ArrayList;

/**
 * Recent on-way addresses: the place name, with its detail line when there is one.
 */
public class ChangeAddrAdapter extends SuperAdapter<AddressVO> {

    public ChangeAddrAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_change_addr);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, AddressVO item) {
        holder.setText(R.id.tv_address, item.getAddress());
        holder.setText(R.id.tv_address_detail, item.getAddressDetail());
        // Visibility is set on every bind because rows are reused: a row that last showed a detail
        // must hide it again for an item that has none.
        holder.setVisibility(R.id.tv_address_detail,
                TextUtils.isEmpty(item.getAddressDetail()) ? View.GONE : View.VISIBLE);
    }
}
