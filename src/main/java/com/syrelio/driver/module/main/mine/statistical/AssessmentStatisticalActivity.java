/*
 * Hosts the assessment statistics screen: start() opens it, and onCreate sets the layout and adds
 * one statistics fragment to the container unless one is already attached.
 */
package com.syrelio.driver.module.main.mine.statistical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class AssessmentStatisticalActivity extends BaseActivity {
    private AssessmentStatisticalFragment mFragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, AssessmentStatisticalActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof AssessmentStatisticalFragment) {
            mFragment = (AssessmentStatisticalFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_statistical);
        if (mFragment == null) {
            mFragment = AssessmentStatisticalFragment.newInstance();
            addFragment(R.id.fragment_container, mFragment);
        }
    }
}
