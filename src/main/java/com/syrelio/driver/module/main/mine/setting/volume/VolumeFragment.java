/*
 * Shows two mutually exclusive volume options, system and immobilization, with a check mark on the
 * chosen one; the seek bar is shown only for immobilization. onAttach builds a VolumeComponent
 * with this fragment as the view and injects the presenter, which onCreateView then reads to
 * restore the saved mode and level. Clicks switch the mode and store it through the presenter, and
 * seek bar changes are stored only while immobilization mode is on. In system mode the stored size
 * is the activity's current step as a percentage of its maximum.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.main.mine.setting.volume.dagger.DaggerVolumeComponent;
import com.syrelio.driver.module.main.mine.setting.volume.dagger.VolumeModule;

import javax.inject.Inject;

public class VolumeFragment extends BaseFragment
        implements SeekBar.OnSeekBarChangeListener, VolumeContract.View {
    @BindView(R.id.rl_system_volume)
    RelativeLayout mRlSystemVolume;
    @BindView(R.id.tv_system_volume)
    TextView mTvSystemVolume;
    @BindView(R.id.iv_hook1)
    ImageView mIvHook1;
    @BindView(R.id.rl_immobilization_volume)
    RelativeLayout mRlImmobilizationVolume;
    @BindView(R.id.tv_immobilization_volume)
    TextView mTvImmobilizationVolume;
    @BindView(R.id.iv_hook2)
    ImageView mIvHook2;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @Inject
    VolumePresenter presenter;

    /**
     * The arguments bundle is empty.
     */
    public static VolumeFragment newInstance() {
        Bundle args = new Bundle();
        VolumeFragment fragment = new VolumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView in the fragment lifecycle, so presenter is set by the
        // time the view is built. A new component and presenter are created on every attach.
        DaggerVolumeComponent.builder()
                .appComponent(Application.getAppComponent())
                .volumeModule(new VolumeModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_volume, container, false);
        ButterKnife.bind(this, rootView);
        // The listener is attached before setProgress below, so restoring the saved level also
        // fires onProgressChanged and writes the same value back.
        mSeekBar.setOnSeekBarChangeListener(this);
        // In system mode the seek bar stays hidden and its progress is left at the layout's
        // default.
        if (!presenter.isImmobilizationVolume()) {
            selectSystemVolume();
        } else {
            selectImmobilizationVolume();
            mSeekBar.setProgress(presenter.getImmobilizationVolumeSize());
        }
        return rootView;
    }

    @OnClick({R.id.rl_system_volume, R.id.rl_immobilization_volume})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_system_volume:
                selectSystemVolume();
                // The mode flag is written before the size. getActivity must be a VolumeActivity,
                // or the cast throws ClassCastException. Integer division truncates: current step
                // 5 of maximum 7 gives 500 / 7 = 71.
                presenter.setVolumeType(false);
                // store the current system volume as a percentage of its maximum
                presenter.setSystemVolumeSize(((VolumeActivity) getActivity()).getCurrentVolume() * 100 / ((VolumeActivity) getActivity()).getMaxVolume());
                break;
            case R.id.rl_immobilization_volume:
                selectImmobilizationVolume();
                // The mode is switched to immobilization before setProgress, so the
                // onProgressChanged it may trigger passes the isImmobilizationVolume check and
                // stores the value.
                presenter.setVolumeType(true);
                mSeekBar.setProgress(presenter.getImmobilizationVolumeSize());
                break;
        }
    }

    /**
     * selectSystemVolume and selectImmobilizationVolume mirror each other and must be changed
     * together, so that exactly one check mark shows and the seek bar appears only with the
     * immobilization option.
     */
    private void selectSystemVolume() {
        mTvSystemVolume.setTextColor(getResources().getColor(R.color.text_primary));
        mTvImmobilizationVolume.setTextColor(getResources().getColor(R.color.text_aid_minor));
        mIvHook1.setVisibility(View.VISIBLE);
        mIvHook2.setVisibility(View.GONE);
        mSeekBar.setVisibility(View.GONE);
    }

    private void selectImmobilizationVolume() {
        mTvSystemVolume.setTextColor(getResources().getColor(R.color.text_aid_minor));
        mTvImmobilizationVolume.setTextColor(getResources().getColor(R.color.text_primary));
        mIvHook1.setVisibility(View.GONE);
        mIvHook2.setVisibility(View.VISIBLE);
        mSeekBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic setProgress calls are stored too; outside
        // immobilization mode every change is ignored.
        if (presenter.isImmobilizationVolume()) {
            presenter.setImmobilizationVolumeSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Returns false for every back press, leaving the decision to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
