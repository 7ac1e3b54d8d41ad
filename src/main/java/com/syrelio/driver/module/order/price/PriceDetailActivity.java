/*
 * Shows the fare breakdown for an order. It can start with a full OrderCostEntity or with just a
 * price, and shows the total at once. It then asks PriceDetailPresenter to load fare data chosen
 * by car type and the CONFIG extra. ButterKnife binds the fields and Dagger injects the presenter
 * in onCreate. The presenter is subscribed in onResume and unsubscribed in onStop. The rule link
 * opens an H5 page built from the presenter's price rules and the order uuid.
 */
package com.syrelio.driver.module.order.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.config.H5Type;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.module.order.price.dagger.DaggerPriceDetailComponent;
import com.syrelio.driver.module.order.price.dagger.PriceDetailModule;
import com.syrelio.driver.module.web.H5Activity;

import javax.inject.Inject;

public class PriceDetailActivity extends BaseActivity implements PriceDetailContract.View {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.ll_additional)
    LinearLayout mLlAdditional;

    private PriceDetailAdapter adapter;
    /**
     * Overwritten in onCreate by the ORDER_UUID extra, which is null when that extra is absent.
     */
    private String orderUuid = "";

    @Inject
    PriceDetailPresenter presenter;

    /**
     * Sends the cost entity as the Serializable extra PARAMS, which onCreate reads back and shows
     * right away.
     */
    public static void startWithCost(Context context, String orderUuid, OrderCostEntity orderCostEntity) {
        Intent intent = new Intent(context, PriceDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("PARAMS", orderCostEntity);
        context.startActivity(intent);
    }

    /**
     * Sends no PARAMS, so onCreate builds an entity holding only totalFare = price. isConfig picks
     * the realtime fare over the order fare, but only for special or express cars.
     */
    public static void startWithPrice(Context context, String orderUuid, boolean isConfig, double price) {
        Intent intent = new Intent(context, PriceDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("CONFIG", isConfig);
        intent.putExtra("PRICE", price);
        context.startActivity(intent);
    }

    @Override
    public void showOrderCost(OrderCostEntity costEntity) {
        // A null entity is ignored, so the screen keeps whatever it already shows.
        if (costEntity == null) return;

        // TypeUtils formats the total to one decimal, and a fixed currency suffix is appended.
        mTvPrice.setText(TypeUtils.formatOneDecimalDouble(costEntity.totalFare) + "元");

        // Values 4 and 5 each set one fixed label and make it visible. Any other value leaves
        // mTvType's visibility and text unchanged.
        if (4 == costEntity.typeTripNew) {
            mTvType.setVisibility(View.VISIBLE);
            mTvType.setText("送机");
        } else if (5 == costEntity.typeTripNew) {
            mTvType.setVisibility(View.VISIBLE);
            mTvType.setText("接机");
        }
         // adapter must already exist; onCreate creates it before the first showOrderCost call.
         adapter.setAll(costEntity.costItems);
    }

    @Override
    public boolean isLoading() {
        // Always reports not loading.
        return false;
    }

    @OnClick({R.id.iv_close, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_rule:
                String priceRules = presenter.getPriceRules();
                // An empty or null rules string shows a toast and opens nothing.
                if (TextUtils.isEmpty(priceRules)) {
                    toast("未获取到计价规则");
                    return;
                }
                // The uuid is joined with "&". For example, rules "x?a=1" and uuid "u1" give
                // H5_BASE_URL + "x?a=1&orderUuid=u1".
                String url = AppConfig.H5_BASE_URL + priceRules + "&orderUuid=" + orderUuid;
                H5Activity.start(this, H5Type.PRICE_RULE, url);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail);
        // Binding must follow setContentView so the ids resolve. Injection must come before any
        // presenter call below.
        ButterKnife.bind(this);
        DaggerPriceDetailComponent.builder()
                .appComponent(getAppComponent())
                .module(new PriceDetailModule(this))
                .build()
                .inject(this);

        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        presenter.setOrderUuid(orderUuid);

        adapter = new PriceDetailAdapter(this, R.layout.item_order_cost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // When PARAMS is missing, a new entity carries only the PRICE extra as its total, which
        // defaults to 0.
        OrderCostEntity costEntity = (OrderCostEntity) getIntent().getSerializableExtra("PARAMS");
        if (costEntity == null) {
            costEntity = new OrderCostEntity();
            costEntity.totalFare = getIntent().getDoubleExtra("PRICE", 0);
        }

        showOrderCost(costEntity);

        // The additional-fees section is always hidden on this screen.
        mLlAdditional.setVisibility(View.GONE);
        boolean isConfig = getIntent().getBooleanExtra("CONFIG", false);

        // For cars that are neither special nor express, fare items are loaded and the rule link
        // is hidden and disabled. Otherwise CONFIG chooses between the realtime fare and the order
        // fare.
        if (!AppConfig.isSpecialCar() && !AppConfig.isExpressCar()) {
            presenter.loadFareItems();
            mTvRule.setVisibility(View.GONE);
            mTvRule.setEnabled(false);
        } else {
            if (isConfig) {
                presenter.loadRealtimeFare();
            } else {
                presenter.loadOrderFare();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again on every resume, paired with unsubscribe in onStop.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }
}
