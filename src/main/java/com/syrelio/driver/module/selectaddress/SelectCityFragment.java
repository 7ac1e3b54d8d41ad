/*
 * Lets the user pick a city from an indexed list, narrow it by typing, and hand the chosen name
 * back to the hosting activity as a result. onAttach injects the presenter. onCreateView then
 * binds the views, and initView builds the adapter and asks the presenter to load cities, which
 * arrive through showSearchResult or showCities and are stored in cityList. Debounced text changes
 * from the search box flow into filterCities, which narrows cityList and switches between the list
 * and the empty view. initView must run before initListeners, because the listeners attach to the
 * adapter it creates.
 */
package com.syrelio.driver.module.selectaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.cynemex.utils.DisplayUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.data.entity.ResourcesEntity;
import com.syrelio.driver.module.selectaddress.dagger.DaggerSelectCityComponent;
import com.syrelio.driver.module.selectaddress.dagger.SelectCityModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleFooterAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 选择城市
 */
public class SelectCityFragment extends BaseFragment implements SelectCityContract.View {

    @Inject
    SelectCityPresenter presenter;
    @BindView(R.id.indexable_layout)
    IndexableLayout indexableLayout;
    @BindView(R.id.tv_input_origin)
    TextView tvInputOrigin;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private final static String ADDRESS_TYPE_KEY = "ADDRESS_TYPE";
    private final static String CAR_TYPE_KEY = "CAR_TYPE";

    /**
     * Created in initView; filterCities, showCities and showSearchResult all replace its data.
     */
    private SelectCityAdapter adapter;
    /**
     * Footer holding the single "other city" row; it is set only by showCities and is taken off
     * the layout by filterCities once filtering runs.
     */
    private SimpleFooterAdapter<ResourcesEntity> footerAdapter;
    /**
     * Unfiltered list last delivered by the presenter; filterCities reads it but never changes it,
     * so clearing the search shows the full list again.
     */
    private List<ResourcesEntity> cityList; //内容搜索列表


    //按城市名或拼音搜索
    private void filterCities(CharSequence s) {
        Log.i("SelectCity", "开始筛选--内部");
        // cityList must already be set here: the shown presenter delivers it synchronously during
        // initView, before the text listener is subscribed.
        List<ResourcesEntity> list = new ArrayList<>();
        // An empty query reuses the full cityList rather than a copy.
        if (TextUtils.isEmpty(s)) { //内容搜索为空
            Log.e("SelectCity", "城市列表设置 ");
            list = cityList;
        } else { //内容搜索不为空时

            list.clear();

            Log.e("SelectCity", "城市列表置空，开始循环 ");

            // A city matches when its name contains the query anywhere or its pinyin starts with
            // it, e.g. query "bei" matches pinyin "beijing" but not "shangbei".
            for (int x = 0; x < cityList.size(); x++) {

                Log.e("SelectCity", "循环中 ");

                if (!TextUtils.isEmpty(cityList.get(x).getName()) ||
                        !TextUtils.isEmpty(cityList.get(x).getPinyin())) {
                    if (cityList.get(x).getName().contains(s) ||
                            (cityList.get(x).getPinyin()).startsWith(s.toString())) {
                        list.add(cityList.get(x));
                    }
                }

            }

        }
        // The footer is removed on every filter call and is not re-added here, even when the query
        // is cleared.
        if (footerAdapter != null) indexableLayout.removeFooterAdapter(footerAdapter);
        // With no matches, only visibility changes and the adapter keeps its previous data.
        if (list.isEmpty()) {   //没有搜索结果
            llEmpty.setVisibility(View.VISIBLE);
            llCity.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            llCity.setVisibility(View.VISIBLE);
            adapter.setDatas(list);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Takes no arguments and sets no argument bundle.
     */
    public static SelectCityFragment newInstance() {
        SelectCityFragment fragment = new SelectCityFragment();
        return fragment;
    }

    private void initView() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectCityAdapter(getContext());
        indexableLayout.setAdapter(adapter);
        indexableLayout.setCompareMode(0);

        // This header label closes the screen when tapped (see onClick).
        tvInputOrigin.setText(getResources().getString(R.string.input_destination));

        // Called last so the adapter exists when the presenter delivers the list.
        presenter.loadCities();
    }

    private void initListeners() {

        // The footer placeholder row is recognised by its name matching other_city_open and
        // ignored; any other row returns its name as the "cityName" extra with RESULT_CITY and
        // closes the activity.
        adapter.setOnItemContentClickListener((view, originalPosition, currentPosition, entity) -> {
            if (getString(R.string.other_city_open).equals(entity.getName())) return;

            Intent intent = new Intent();
            intent.putExtra("cityName", entity.getName());
            getActivity().setResult(SelectCityActivity.RESULT_CITY, intent);
            getActivity().finish();
        });

        // Text changes are debounced by 400 ms; the empty text the box starts with and
        // whitespace-only input are dropped, and clearing the box restores the full list.
        RxTextView.textChanges(etCity)
                .skipWhile(charSequence -> charSequence.length() == 0)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(charSequence -> charSequence.length() == 0 || charSequence.toString().trim().length() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence s) {
                Log.e("SelectCity", "开始筛选--外部 ");
                // Runs on the main thread because of observeOn, so touching views in filterCities
                // is allowed.
                filterCities(s);
            }
        }, throwable -> {
            // Errors are only logged; an Rx error ends the subscription, so later typing no longer
            // filters.
            KLog.e(throwable);
        });

    }

    /**
     * One-entry list for the footer; its name is the same string the item click listener checks in
     * order to ignore taps on it.
     */
    private List<ResourcesEntity> createOtherCityList() {
        List<ResourcesEntity> list = new ArrayList<>();
        ResourcesEntity entity = new ResourcesEntity();
        entity.setName(getString(R.string.other_city_open));
        list.add(entity);
        return list;
    }

    /**
     * Stores the list, hands it to the adapter and adds the "other city" footer below it.
     */
    @Override
    public void showCities(List<ResourcesEntity> cities) {

        cityList = cities;
        adapter.setDatas(cities);

        footerAdapter = new SimpleFooterAdapter<>(adapter, null, null, createOtherCityList());
        indexableLayout.addFooterAdapter(footerAdapter);
    }

    /**
     * Same as showCities but without the footer; this is the path the shown presenter uses.
     */
    @Override
    public void showSearchResult(List<ResourcesEntity> cities) {
        cityList = cities;
        adapter.setDatas(cities);
    }

    /**
     * Injection happens here so the presenter exists before onCreateView calls initView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerSelectCityComponent.builder()
                .appComponent(Application.getAppComponent())
                .selectCityModule(new SelectCityModule(this))
                .build()
                .inject(this);
    }

    /**
     * Both the cancel button and the header label finish the activity without setting a result.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_input_origin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.tv_input_origin:
                getActivity().finish();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before ButterKnife binds against it.
        rootView = inflater.inflate(R.layout.fragment_select_city, container, false);
        ButterKnife.bind(this, rootView);
        // Lifts the title bar by 3 dp of elevation and translationZ so it casts a shadow over the
        // list.
        ViewCompat.setElevation(llTitle, DisplayUtil.dp2px(getContext(), 3.0F));
        ViewCompat.setTranslationZ(llTitle, DisplayUtil.dp2px(getContext(), 3.0F));
        initView();
        initListeners();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause and resume lifecycle events to the presenter.
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }
}
