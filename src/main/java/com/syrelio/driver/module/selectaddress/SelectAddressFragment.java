/*
 * Runs the address search screen. On creation it injects its presenter, wires up the input bar and
 * the result list, and asks the presenter for the current city. Each typed word is stored in
 * keyword and searched within the city shown in the input bar. A city picked in the city picker
 * replaces the label and searches the stored keyword again. Tapping a result packs its fields into
 * an Intent and closes the host activity with RESULT_OK. The presenter is told when the fragment
 * is destroyed.
 */
package com.syrelio.driver.module.selectaddress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.selectaddress.dagger.DaggerSelectAddressComponent;
import com.syrelio.driver.module.selectaddress.dagger.SelectAddressModule;
import com.syrelio.driver.module.selectaddress.vo.AddressVO;
import com.syrelio.driver.util.AddressInputView;

import java.util.List;

import javax.inject.Inject;

/**
 * 选择地址: a keyword search for places in one city. Picking a result returns it to the calling
 * activity with RESULT_OK; the city label opens the city picker.
 */
public class SelectAddressFragment extends BaseFragment
        implements SelectAddressContract.View, AddressInputView.OnActionListener {

    /**
     * These are the extra keys of the result Intent, so they must match the names the caller reads
     * the picked place under.
     */
    public static final String KEY_ADDRESS_TITLE = "addressTitle";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_CITY = "city";
    public static final String KEY_AD_CODE = "adCode";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";

    /**
     * Request code for the city picker; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CITY = 1;

    @Inject
    SelectAddressPresenter presenter;
    @BindView(R.id.address_input)
    AddressInputView mAddressInput;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private SelectAddressAdapter adapter;

    /**
     * The latest typed keyword, searched again when the city changes.
     */
    private String keyword = "";

    public static SelectAddressFragment newInstance() {
        Bundle args = new Bundle();
        SelectAddressFragment fragment = new SelectAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen here because onAttach runs before onCreateView, which already
        // calls presenter.loadCurrentCity. The module receives this fragment as the contract's
        // view.
        DaggerSelectAddressComponent.builder()
                .appComponent(Application.getAppComponent())
                .selectAddressModule(new SelectAddressModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment. ButterKnife needs the inflated tree before any
        // @BindView field below can be used.
        rootView = inflater.inflate(R.layout.fragment_select_address, container, false);
        ButterKnife.bind(this, rootView);
        adapter = new SelectAddressAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // A row click hands the tapped AddressVO straight back to the caller.
        adapter.setOnItemClickListener((position, view, item) -> returnAddress(item));
        mAddressInput.setOnActionListener(this);
        // The spinner starts hidden and is shown only while a search runs.
        mAddressInput.hideLoading();
        // This comes last because the presenter may answer at once with showCity, which needs
        // mAddressInput already bound.
        presenter.loadCurrentCity();
        return rootView;
    }

    /**
     * Puts the title, address, city, ad code and coordinates under the KEY_ constants, then sets
     * RESULT_OK and finishes the host activity, so the caller receives them as its result.
     */
    private void returnAddress(AddressVO vo) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ADDRESS_TITLE, vo.getAddressTitle());
        intent.putExtra(KEY_ADDRESS, vo.getAddress());
        intent.putExtra(KEY_CITY, vo.getCity());
        intent.putExtra(KEY_AD_CODE, vo.getAdCode());
        intent.putExtra(KEY_LAT, vo.getLat());
        intent.putExtra(KEY_LNG, vo.getLng());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    // ======================= SelectAddressContract.View =======================

    @Override
    public void showCity(String city) {
        // A null city from the location becomes an empty label, which matches the contract's
        // empty-when-unknown rule.
        mAddressInput.setCity(city == null ? "" : city, true);
    }

    @Override
    public void showAddresses(List<AddressVO> addresses) {
        adapter.setAll(addresses);
        // The empty hint only shows for a keyword that found nothing.
        mTvEmpty.setVisibility(addresses.isEmpty() && keyword.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Searches show the input bar's own spinner instead of the loading dialog.
     */
    @Override
    public void showProgress(boolean indeterminate) {
        // The indeterminate flag is ignored here, because the input bar has only one spinner
        // style.
        mAddressInput.showLoading();
    }

    @Override
    public void hideProgress() {
        mAddressInput.hideLoading();
    }

    // ======================= AddressInputView.OnActionListener =======================

    @Override
    public void onCityClick() {
        // The picker answers through onActivityResult with REQUEST_CITY.
        SelectCityActivity.startForResult(this, REQUEST_CITY);
    }

    @Override
    public void onAddressTyped(String word) {
        keyword = word;
        // The city is read from the input bar on every call, so a search always uses the label
        // currently shown.
        presenter.search(word, mAddressInput.getCity());
    }

    @Override
    public void onCancel() {
        // Cancel closes the host activity without setting a result.
        getActivity().finish();
    }

    /**
     * The input has already reported the empty text, which cleared the results.
     */
    @Override
    public void onClear() {
        mTvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks are needed: the request code, the picker's own RESULT_CITY code (not
        // RESULT_OK), and non-null data. If the picker closes with any other code, the city and
        // the results stay unchanged.
        if (requestCode == REQUEST_CITY && resultCode == SelectCityActivity.RESULT_CITY && data != null) {
            // The label is set first so that the search below reads the new city back from
            // mAddressInput.
            showCity(data.getStringExtra(SelectCityActivity.KEY_CITY_NAME));
            // Results of the old city no longer apply, so the keyword is searched again.
            presenter.search(keyword, mAddressInput.getCity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroy is passed on to the presenter, whose searches still call back into this
        // fragment's views.
        presenter.onDestroy();
    }
}
