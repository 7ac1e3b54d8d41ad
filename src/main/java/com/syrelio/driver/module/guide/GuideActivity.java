/*
 * Shows a swipeable row of full-screen guide images, one GuideItemFragment per drawable, and
 * leaves for the main or login screen once the user taps the start button on the last page.
 * onCreate binds views and requests injection before setting the adapter, so the injected
 * sharedPrefs and userRepository are in place before any page can call goToNextScreen. The
 * IS_NOT_FIRST flag written here is the same key LaunchActivity reads to decide whether to open
 * this guide again.
 */
package com.syrelio.driver.module.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;

import javax.inject.Inject;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Drawable ids in page order; the length sets the page count, and the last index decides which
     * page gets the start button.
     */
    int[] guideImages;

    @Inject
    SP sharedPrefs;
    @Inject
    UserRepository userRepository;
    /**
     * 点击最后一个界面的开启按钮，进入下一个界面
     * 如果已登录则进入主页，否则进入登录
     */
    public void goToNextScreen() {
        // Stored before leaving so a later launch reads IS_NOT_FIRST as true and skips the guide.
        sharedPrefs.put("IS_NOT_FIRST", true);
        Class clazz = userRepository.isLogin() ? MainActivity.class : LoginActivity.class;
        startActivity(new Intent(this, clazz));
        // Finishing takes the guide off the back stack, so Back from the next screen does not
        // return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        Application.getAppComponent().injectGuideActivity(this);
        guideImages = new int[] {R.drawable.guide01, R.drawable.guide02, R.drawable.guide03};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return guideImages.length;
            }

            @Override
            public Fragment getItem(int position) {
                // With the three images here, only position 2 gets true, so only the final page
                // shows the start button.
                boolean showSkipView = position == guideImages.length - 1;
                return GuideItemFragment.newInstance(guideImages[position], showSkipView);
            }
        });
    }
}
