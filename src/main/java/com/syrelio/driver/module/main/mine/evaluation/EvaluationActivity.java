/*
 * Hosts the passenger evaluation screen: start() launches it, and onCreate inflates a container
 * and adds an EvaluationFragment unless one is already attached.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class EvaluationActivity extends BaseActivity {
  private EvaluationFragment fragment;
  
  public static void start(Context context) {
    context.startActivity(new Intent(context, EvaluationActivity.class));
  }
  
  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof EvaluationFragment)
      this.fragment = (EvaluationFragment) fragment; 
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_evaluation);
    if (this.fragment == null) {
      this.fragment = EvaluationFragment.newInstance();
      addFragment(R.id.fragment_container, this.fragment);
    } 
  }
}
