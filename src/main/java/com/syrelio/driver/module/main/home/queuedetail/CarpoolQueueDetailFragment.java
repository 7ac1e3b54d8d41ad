/*
 * Drives the queue detail screen. On creation it gets an injected presenter, registers a
 * connectivity receiver, asks for line cities near the driver and subscribes the presenter to
 * queue-update events. When cities arrive it selects the one flagged as matching the current
 * position, or else the first, shows its name and requests that city's queue, which returns
 * through showLineList into the adapter. Tapping the city name opens a popup for switching cities,
 * which relights the chosen entry and reloads. The receiver and the event subscription are
 * released in onDestroy.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.home.queuedetail.popwindow.CarpoolSelectCtiyPopwindow;
import com.syrelio.driver.module.vo.LineCityVO;
import com.syrelio.driver.module.vo.LineListVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.util.AnimUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CarpoolQueueDetailFragment extends BaseFragment implements CarpoolQueueDetailContract.View {
    @Inject
    UserRepository userRepository;
    @Inject
    CarpoolQueueDetailPresenter presenter;
    @BindView(R.id.iv_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.iv_pulldown)
    ImageView mIvPulldown;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rl_head_city)
    RelativeLayout mRlHeadCity;
    @BindView(R.id.rv_line_list)
    RecyclerView mRvLineList;
    @BindView(R.id.layout_list)
    LinearLayout mLayoutList;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    /**
     * Every queue load uses this city's uuid; it stays null until showLineCities selects one, and
     * refreshList does nothing while it is null.
     */
    private LineCityVO currentCity;
    /**
     * Filled only by showLineCities, and its size decides whether the city label can open the
     * popup.
     */
    private List<LineCityVO> cityList = new ArrayList();
    private CarpoolSelectCtiyPopwindow cityPopwindow;
    /**
     * Flipped once when the popup opens and again when it is dismissed, so the arrow ends each
     * round where it started.
     */
    private boolean pulldownExpanded = true;
    private NetworkChangeReceiver networkReceiver;
    private CarpoolQueueDetailAdapter adapter;

    public CarpoolQueueDetailFragment() {
        // Required empty public constructor
    }

    public static CarpoolQueueDetailFragment newInstance() {
        CarpoolQueueDetailFragment fragment = new CarpoolQueueDetailFragment();
        return fragment;
    }

    /**
     * Starts the city request and the event subscription, then wires the list; showLineList later
     * writes into the adapter created here, which gets the driver uuid once.
     */
    private void initList() {
        presenter.loadLineCities();
        presenter.register();
        mRvLineList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CarpoolQueueDetailAdapter(getActivity());
        adapter.setDriverUuid(presenter.getDriverUuid());
        mRvLineList.setAdapter(adapter);
    }

    private void toggleArrow() {
        pulldownExpanded = !pulldownExpanded;
        AnimUtils.rotateArrow(mIvPulldown, pulldownExpanded);
    }

    private void showCityPopwindow() {
        // Created on first use and reused for later openings.
        if (cityPopwindow == null) {
            cityPopwindow = new CarpoolSelectCtiyPopwindow(getContext());
        }
        // The popup only appears when there are cities, but the listener below is attached on
        // every call.
        if (cityList.size() > 0) {
            cityPopwindow.setCityList(cityList);
            cityPopwindow.showAsDropDown(mRlHeadCity, 0, 0);
        }

        cityPopwindow.setDismissListener(new CarpoolSelectCtiyPopwindow.onDismiss() {
            @Override
            public void onCitySelected(LineCityVO city) {
                // Picking the city that is already current only logs its name.
                if (!currentCity.equals(city)) {
                    int index = cityList.indexOf(city);
                    // Clears every highlight, then relights the entry at the chosen index, makes
                    // it current and reloads its queue. For example, picking index 2 of 4 leaves
                    // only item 2 lit.
                    for (int i = 0; i < cityList.size(); i++) {
                        LineCityVO c = cityList.get(i);
                        c.setLight(false);

                        if (index != -1 && index == i) {
                            c.setLight(true);
                            currentCity = c;
                            refreshList();
                        }

                        cityList.set(i, c);
                    }

                    showCity(currentCity);
                } else {
                    KLog.e("" + currentCity.getName());
                }
            }

            @Override
            public void onDismissed(boolean tag) {
                // Dismissal flips the arrow back after the click flipped it open.
                toggleArrow();
            }
        });
    }

    private void checkNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network counts as available only when there is an active network that also reports
        // isAvailable.
        boolean status = false;
        if (info != null && info.isAvailable()) {
            status = true;
        }
        userRepository.setNetworkStatus(status ? false : true);
        // Posts SocketEvent 1 when a network is available and 2 when not, to subscribers of the
        // default EventBus.
        if (status) {
            EventBus.getDefault().post(new SocketEvent(1));
        } else {
            EventBus.getDefault().post(new SocketEvent(2));
        }
    }

    public void showCity(LineCityVO city) {
        mTvCity.setText(city.getName());
    }

    /*
       显示当前城市列表
        */
    @Override
    public void showLineCities(List<LineCityVO> cities) {
        // Snapshot taken before selection; it holds the same city objects, so the light set below
        // also shows in cityList.
        List<LineCityVO> copy = new ArrayList<>(cities);

        // Stops at the first city whose matchCurPoint is 1. If none matches, reaching the last
        // index selects the first city instead; for example, flags 0,0,0 select index 0. An empty
        // list selects nothing and leaves currentCity unchanged.
        for (int i = 0; i < cities.size(); i++) {
            LineCityVO city = cities.get(i);
            if (city.getMatchCurPoint().intValue() == 1) {  //匹配当前城市
                city.setLight(true);  //默认选中
                cities.set(i, city);
                currentCity = city;
                showCity(currentCity);
                break;
            } else {
                if (i == cities.size() - 1) {  //无匹配城市
                    city = cities.get(0);   //默认选中第一个
                    city.setLight(true);
                    cities.set(0, city);
                    currentCity = city;
                    showCity(currentCity);
                }
            }
        }
        // Loads the selected city's queue; refreshList skips it when no city has ever been chosen.
        refreshList();  //加载列表数据

        cityList.clear();
        cityList.addAll(copy);
    }

    @Override
    public void showLineList(List<LineListVO> list) {
        // A null or empty result shows the empty layout with the completed-status text in place of
        // the list; a non-empty one hands all rows to the adapter and shows the list.
        if (list != null && list.size() > 0) {
            adapter.setAll(list);
            mLayoutEmpty.setVisibility(View.GONE);
            mLayoutList.setVisibility(View.VISIBLE);
        } else {
            mTvStatus.setText(getString(R.string.carpool_queue_area_compelete));
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mLayoutList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Only the status text changes here; which layout is visible stays as it is until
        // showLineList runs.
        mTvStatus.setText(getString(R.string.carpool_queue_area_loading));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach so that presenter and userRepository exist before
        // onCreateView calls initList; the module passes this fragment in as the presenter's view.
        DaggerCarpoolQueueDetailComponent.builder().appComponent(getAppComponent()).queueDetailModule(new CarpoolQueueDetailModule(this)).build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_carpool_queue_detail, container, false);
        // Views must be bound before initList touches mRvLineList.
        ButterKnife.bind(this, rootView);

        // The receiver is registered on the activity, and onDestroy unregisters it from the same
        // activity.
        registerNetworkReceiver();
        initList();

        return rootView;
    }

    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        getActivity().registerReceiver(networkReceiver, filter);
    }

    public void unregisterNetworkReceiver() {
        getActivity().unregisterReceiver(networkReceiver);
    }

    //   刷新数据
    @Override
    public void refreshList() {
        if (currentCity != null)
            presenter.loadLineList(currentCity.getUuid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases both registrations made during onCreateView: the connectivity receiver and the
        // presenter's EventBus subscription.
        unregisterNetworkReceiver();
        presenter.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Every connectivity broadcast simply triggers a fresh availability check.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetwork();
        }

    }

    @OnClick({R.id.tv_city, R.id.iv_head_left})
    public void onViewClicked(View view) {
        // The back arrow closes the hosting activity. The city label opens the chooser only after
        // cities have loaded, and it toggles the arrow first.
        switch (view.getId()) {
            case R.id.iv_head_left:
                getActivity().finish();
                break;
            case R.id.tv_city:
                if (cityList.size() > 0) {
                    toggleArrow();
                    showCityPopwindow();
                }
                break;
        }
    }

}
