/*
 * Binds each search result AddressVO into an item_select_address row, with the title above the
 * full address. The fragment fills the rows with setAll and handles row clicks.
 */
package com.syrelio.driver.module.selectaddress;

import android.content.Context;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.selectaddress.vo.AddressVO;

import java.util.ArrayList;

/**
 * Search result rows: the place name over its full address.
 */
public class SelectAddressAdapter extends SuperAdapter<AddressVO> {

    public SelectAddressAdapter(Context context) {
        // The adapter starts with an empty list, so no rows appear until the first search result
        // is set.
        super(context, new ArrayList<>(), R.layout.item_select_address);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, AddressVO item) {
        holder.setText(R.id.tv_address_title, item.getAddressTitle());
        holder.setText(R.id.tv_address, item.getAddress());
    }
}
