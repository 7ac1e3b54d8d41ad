/*
 * Hosts the carpool order detail screen, which is made of an order fragment and a map fragment.
 * start opens it with the order UUID carried as an intent extra. onAttachFragment records
 * fragments that the framework restores, so onCreate adds only the ones that are not already
 * present and avoids duplicates after the activity is recreated.
 */
package com.syrelio.driver.module.order.detail.carpool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.amap.AMapFragment;

public class CarpoolOrderDetailActivity extends BaseActivity {
  /**
   * The extra key read in onCreate. The fragment uses the same literal for its own argument.
   */
  private static final String orderUuidKey = "ORDER_UUID";

  CarpoolOrderDetailFragment orderFragment;
  AMapFragment mapFragment;

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    // For restored fragments this runs during super.onCreate, before the null checks in onCreate.
    if (fragment instanceof AMapFragment) {
      mapFragment = (AMapFragment) fragment;
    } else if (fragment instanceof CarpoolOrderDetailFragment) {
      orderFragment = (CarpoolOrderDetailFragment) fragment;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_carpool_order_detail);
    // If the extra is missing this is null, and null is passed on to the fragment as its order id.
    String uuid = getIntent().getStringExtra(orderUuidKey);
    if (orderFragment == null) {
      addFragment(R.id.order_container, CarpoolOrderDetailFragment.newInstance(uuid));
    }
    if (mapFragment == null) {
      addFragment(R.id.map_container, AMapFragment.newInstance());
    }
  }

  public static void start(Context context, String orderUuid) {
    Intent intent = new Intent(context, CarpoolOrderDetailActivity.class);
    intent.putExtra(orderUuidKey, orderUuid);
    context.startActivity(intent);
  }
}
