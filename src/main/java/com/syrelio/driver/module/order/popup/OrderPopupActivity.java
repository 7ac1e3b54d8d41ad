/*
 * Opens a popup screen for one order. start packs the order uuid and an assign flag into the
 * intent, and onCreate reads them back and adds an OrderPopupFragment built from them.
 * onAttachFragment records any popup fragment the fragment manager attaches, so that onCreate adds
 * a new one only when none is attached yet.
 */
package com.syrelio.driver.module.order.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class OrderPopupActivity extends BaseActivity {


    OrderPopupFragment orderPopupFragment;

    /**
     * These keys are also spelled out as literals in OrderPopupFragment.newInstance, and the
     * fragment reads the uuid back through orderUuidExtra, so the two spellings must stay equal.
     */
    public final static String orderUuidExtra = "ORDER_UUID";
    public final static String assignExtra= "ASSIGN";

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof OrderPopupFragment) {
            orderPopupFragment = (OrderPopupFragment) fragment;
        }
    }



    public static void start(Context context, String orderUuid,boolean needAssign) {
        Intent intent = new Intent(context, OrderPopupActivity.class);
        intent.putExtra(orderUuidExtra, orderUuid);
        intent.putExtra(assignExtra, needAssign);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_popup);

        final String orderUuid = getIntent().getStringExtra(orderUuidExtra);
        // A missing flag is treated as a plain, unassigned order.
        final boolean needAssign= getIntent().getBooleanExtra(assignExtra,false);

        if (null == orderPopupFragment) {
            addFragment(R.id.fragment_container, OrderPopupFragment.newInstance(orderUuid,needAssign));
        }
    }

}
