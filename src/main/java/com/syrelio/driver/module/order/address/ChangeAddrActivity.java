/*
 * Screen where the driver views, replaces or ends the on-way address. onCreate binds the views,
 * injects a presenter whose view is this activity, wires the list and the header's search action,
 * and then calls presenter.start(), which fills the current address and the recent list through
 * the View callbacks. A picked recent item and a place returned from the search screen both go
 * through confirmChange, so every change passes one confirmation dialog before
 * presenter.changeAddress runs. The presenter answers with onOnwayChanged or onOnwayClosed, which
 * redraw the current address and show a message.
 */
package com.syrelio.driver.module.order.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.CustomizeDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.order.address.dagger.ChangeAddrModule;
import com.syrelio.driver.module.order.address.dagger.DaggerChangeAddrComponent;
import com.syrelio.driver.module.selectaddress.SelectAddressActivity;
import com.syrelio.driver.module.selectaddress.SelectAddressFragment;
import com.syrelio.driver.module.vo.AddressVO;

import java.util.List;

import javax.inject.Inject;

/**
 * 顺路地址: shows where the driver is heading (so orders along the way can reach him), lets him pick
 * one of his recent addresses or search a new one instead, or end the on-way mode.
 */
public class ChangeAddrActivity extends BaseActivity implements ChangeAddrContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_current)
    TextView mTvCurrent;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Inject
    ChangeAddrPresenter presenter;

    /**
     * Request code that ties onActivityResult to the search screen opened from the header; results
     * with any other code are ignored.
     */
    private static final int REQUEST_ADDRESS = 1;

    private ChangeAddrAdapter adapter;
    private CustomizeDialog dialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeAddrActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_addr);
        // Views must be bound before the setup below touches them.
        ButterKnife.bind(this);

        // The module is handed this activity, so the presenter talks back to this screen.
        // presenter stays null until inject returns, so this has to run before presenter.start().
        DaggerChangeAddrComponent.builder()
                .appComponent(getAppComponent())
                .module(new ChangeAddrModule(this))
                .build()
                .inject(this);

        mHeadView.setTitle(getString(R.string.change_addr_title));
        adapter = new ChangeAddrAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, itemView, address) -> confirmChange(address));
        // A new place comes from the address search, which answers with its name, detail and point.
        mHeadView.setRightText(getString(R.string.change_addr_search));
        mHeadView.getRightTextView().setOnClickListener(
                v -> SelectAddressActivity.startForResult(this, REQUEST_ADDRESS));

        // Runs last because start() pushes the recent list straight into showHistoryAddresses,
        // which writes into the adapter created above.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity goes away would leak its window, so it is
        // closed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or one without data changes nothing. A point missing from the result
        // reads as 0, so a result carrying only a title arrives with lat 0 and lng 0 and still
        // reaches the confirmation.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            AddressVO address = new AddressVO();
            // The search result's title becomes the place name shown in the list and in the
            // dialog; its full address becomes the detail line.
            address.setAddress(data.getStringExtra(SelectAddressFragment.KEY_ADDRESS_TITLE));
            address.setAddressDetail(data.getStringExtra(SelectAddressFragment.KEY_ADDRESS));
            address.setLat(data.getDoubleExtra(SelectAddressFragment.KEY_LAT, 0));
            address.setLng(data.getDoubleExtra(SelectAddressFragment.KEY_LNG, 0));
            confirmChange(address);
        }
    }

    private void confirmChange(AddressVO address) {
        // Only one confirmation is kept. A new pick replaces one that is still open, so the
        // address that gets confirmed is the latest pick.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomizeDialog(this).create()
                .setTitle(getString(R.string.change_addr_title))
                .setContent(getString(R.string.change_addr_confirm, address.getAddress()))
                .setConfirmButton("确定", d -> {
                    d.dismiss();
                    presenter.changeAddress(address);
                })
                .setCancelButton("取消", CustomizeDialog::dismiss)
                .show();
    }

    @OnClick(R.id.tv_close)
    public void onCloseClick(View view) {
        // Ends the on-way mode at once, without a confirmation. The button is hidden whenever no
        // address is set; see showOnwayAddress.
        presenter.closeOnway();
    }

    @Override
    public void showOnwayAddress(AddressVO address) {
        // null is the presenter's sign that no on-way address exists, and then there is nothing to
        // close, so the close button is hidden.
        if (address == null) {
            mTvCurrent.setText(R.string.change_addr_none);
            mTvClose.setVisibility(View.GONE);
        } else {
            mTvCurrent.setText(address.getAddress());
            mTvClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHistoryAddresses(List<AddressVO> addresses) {
        adapter.setAll(addresses);
        // The empty hint follows the list size. The presenter always passes a list, empty when
        // nothing is stored, never null.
        mTvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onOnwayChanged(AddressVO address) {
        // Shows the address the driver confirmed, not one read back from the server.
        showOnwayAddress(address);
        showMessage(R.string.change_addr_saved);
    }

    @Override
    public void onOnwayClosed() {
        // Reuses the no-address branch, so the text and the close button return to their empty
        // state.
        showOnwayAddress(null);
        showMessage(R.string.change_addr_closed);
    }
}
