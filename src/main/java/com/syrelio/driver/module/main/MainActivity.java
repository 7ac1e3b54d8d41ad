/*
 * Starting point after login. It checks the session and sends the user back to login when there is
 * none. Otherwise it sets the driver type and the speech engine, starts two config loads that
 * return nothing here, and shows the tab stored in the saved state. The tabs share one container.
 * selectTab hides or shows fragments found by tag, and it creates a fragment only the first time
 * its tab is picked. currentTab records the selection, and onSaveInstanceState saves it for
 * restore.
 */
package com.syrelio.driver.module.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.duty.DutyFragment;
import com.syrelio.driver.module.main.home.HomeFragment;
import com.syrelio.driver.module.main.home.carpool.CarpoolHomeFragment;
import com.syrelio.driver.module.main.home.queue.CarpoolQueueFragment;
import com.syrelio.driver.module.main.mine.MineFragment;
import com.syrelio.driver.module.order.carpool.CarpoolOrderListFragment;
import com.syrelio.driver.module.order.list.OrderListFragment;
import com.syrelio.driver.util.SpeechUtil;

import javax.inject.Inject;

/**
 * Tab host of the logged-in driver: Home, Duty, OrderList and Mine, or for a carpool driver
 * CarpoolHome, CarpoolQueue, CarpoolOrderList and Mine. Started without extras (launch, guide,
 * login, and the notifications of the duty screens and the socket service).
 */
public class MainActivity extends BaseActivity {

    /**
     * This is the bundle key for the selected tab index.
     */
    private static final String KEY_TAB = "MainActivity#TAB";
    /**
     * The tag is this prefix followed by the index (tab 2 is "MainActivity#tab2"), which is how a
     * fragment is found again after the activity is recreated.
     */
    private static final String TAG_PREFIX = "MainActivity#tab";
    /**
     * The tab array, the loop bounds and createTab all assume exactly four tabs.
     */
    private static final int TAB_COUNT = 4;

    @Inject
    UserRepository userRepository;
    @Inject
    ConfigRepository configRepository;
    /**
     * Injected with the other repositories; the tabs reach orders through their own presenters.
     */
    @Inject
    OrderRepository orderRepository;

    private final TextView[] tabs = new TextView[TAB_COUNT];
    /**
     * The value −1 means no tab is selected yet, so the first selectTab(0) is not skipped by the
     * equality check.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the isLogin check below, because userRepository is null
        // until then.
        getAppComponent().injectMainActivity(this);
        // A lost session (e.g. the token was cleared) goes back to login instead of empty tabs.
        if (!userRepository.isLogin()) {
            LoginActivity.start(this);
            finish();
            return;
        }
        // The driver type is set before any tab text or fragment is chosen, because both of those
        // read AppConfig.isCarpool().
        AppConfig.setDriverType(userRepository.getDriverType());
        // The speech engine (duty prompts, order reports) reads its volume from the repository.
        SpeechUtil.init(this, AppConfig.APP_ID, userRepository);
        setContentView(R.layout.activity_main);

        // These four views have to exist in activity_main; the array order gives the tab index.
        tabs[0] = findViewById(R.id.main_tab_first);
        tabs[1] = findViewById(R.id.main_tab_second);
        tabs[2] = findViewById(R.id.main_tab_third);
        tabs[3] = findViewById(R.id.main_tab_fourth);
        if (AppConfig.isCarpool()) {
            tabs[1].setText(R.string.main_tab_queue);
        }
        for (int i = 0; i < TAB_COUNT; i++) {
            // The lambda needs a final copy of the loop counter.
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }

        // The switch config (fare display, register entry...) is fetched once here and cached for
        // the screens that read it later.
        configRepository.getConfigV2(true, AppConfig.getConfigParam())
                .compose(RxUtil.applySchedulers())
                .subscribe(config -> {
                }, throwable -> android.util.Log.w("MainActivity", "switch config not loaded", throwable));
        // The page variables (about, agreement, price rules, wallet rule explanation) likewise,
        // kept locally by the repository for the screens that open those pages.
        configRepository.variable()
                .compose(RxUtil.applySchedulers())
                .subscribe(variables -> {
                }, throwable -> android.util.Log.w("MainActivity", "variables not loaded", throwable));

        // On a fresh start tab 0 is shown. A restored activity uses the saved index, or 0 if that
        // is missing.
        selectTab(savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_TAB, 0));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Math.max saves 0 when no tab was selected yet, so the restore never gets −1.
        outState.putInt(KEY_TAB, Math.max(currentTab, 0));
    }

    /**
     * Shows the fragment of the tab and hides the others. A fragment is created on its first
     * selection and kept afterwards (restored ones are found by tag).
     */
    private void selectTab(int index) {
        // Choosing the tab that is already shown does nothing, so its fragment is not shown again
        // or refreshed.
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The target is looked up before the loop, so "created" reflects whether the fragment
        // existed before this call.
        Fragment target = manager.findFragmentByTag(TAG_PREFIX + index);
        boolean created = target == null;
        for (int i = 0; i < TAB_COUNT; i++) {
            // Fragments that were never created return null and are skipped; only existing
            // fragments other than the target are hidden.
            Fragment fragment = manager.findFragmentByTag(TAG_PREFIX + i);
            if (fragment != null && i != index) {
                transaction.hide(fragment);
                fragment.setUserVisibleHint(false);
            }
            tabs[i].setSelected(i == index);
        }
        if (created) {
            target = createTab(index);
            transaction.add(R.id.main_container, target, TAG_PREFIX + index);
        } else {
            transaction.show(target);
        }
        // commit is scheduled, not run at once, so the fragment manager only contains the fragment
        // once the transaction runs.
        transaction.commit();
        // A fragment shown again is told it is visible (MineFragment reloads on it); a new one is
        // visible by default.
        if (!created) {
            // This is only for a fragment that is shown again; a fragment that was just added is
            // not sent this call.
            target.setUserVisibleHint(true);
        }
        currentTab = index;
    }

    /**
     * Each index gives a carpool or a standard fragment depending on the driver type; any index
     * from 3 upward gives MineFragment.
     */
    private Fragment createTab(int index) {
        boolean carpool = AppConfig.isCarpool();
        switch (index) {
            case 0:
                return carpool ? CarpoolHomeFragment.newInstance() : HomeFragment.newInstance();
            case 1:
                return carpool ? CarpoolQueueFragment.newInstance() : DutyFragment.newInstance();
            case 2:
                return carpool ? CarpoolOrderListFragment.newInstance() : OrderListFragment.newInstance();
            default:
                return MineFragment.newInstance();
        }
    }

    /**
     * Back leaves the app in the background instead of closing the tabs, so a driver on duty keeps
     * listening (the socket service keeps running).
     */
    @Override
    public void onBackPressed() {
        // The activity and its tabs are kept alive and only sent behind other apps, so returning
        // resumes the same tab.
        moveTaskToBack(true);
    }
}
