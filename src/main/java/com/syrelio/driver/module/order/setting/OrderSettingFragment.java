/*
 * Injects its presenter in onAttach. In onCreateView it binds the views, wires the radio group and
 * the two time selectors to the presenter, and asks the presenter to load the cached settings. The
 * presenter answers through the View callbacks, which check a radio button, show or hide the
 * window section and set the two time texts. Save is refused until a remind type is checked;
 * otherwise the presenter saves and onSaveSuccess closes the activity. The presenter is destroyed
 * together with the view.
 */
package com.syrelio.driver.module.order.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.order.address.ChangeAddrActivity;
import com.syrelio.driver.module.order.setting.dagger.DaggerOrderSettingComponent;
import com.syrelio.driver.module.order.setting.dagger.OrderSettingModule;
import com.syrelio.driver.widget.select.SelectView;

import javax.inject.Inject;

/**
 * Order listening settings: one of three order kinds to be reminded of and, for kinds that include
 * appointment orders, an optional window of departure times. Saving sends both to the server.
 */
public class OrderSettingFragment extends BaseFragment implements OrderSettingContract.View {

    /**
     * Remind type of each choice, in the order of the radio buttons; the presenter maps a type back
     * to this index (any other type to 3, which checks none).
     */
    private static final int[] REMIND_TYPES = {2, 3, 4};

    /**
     * The type whose orders all depart at once; the appointment window does not apply to it.
     */
    private static final int REMIND_TYPE_REALTIME = 2;

    /**
     * Package-private so that the members injector can assign it; it is set in onAttach, before
     * onCreateView runs.
     */
    @Inject
    OrderSettingModulePresenter presenter;

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.rg_remind_type)
    RadioGroup mRgRemindType;
    @BindView(R.id.layout_appoint_time)
    LinearLayout mLayoutAppointTime;
    @BindView(R.id.sv_start_time)
    SelectView mSvStartTime;
    @BindView(R.id.sv_end_time)
    SelectView mSvEndTime;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    public static OrderSettingFragment newInstance() {
        Bundle args = new Bundle();
        OrderSettingFragment fragment = new OrderSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must finish in onAttach, because onCreateView loads through the presenter.
        DaggerOrderSettingComponent.builder()
                .appComponent(getAppComponent())
                .module(new OrderSettingModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_setting, container, false);
        ButterKnife.bind(this, rootView);
        mRgRemindType.setOnCheckedChangeListener((group, checkedId) -> {
            // Turns the checked id into the button's position in the group. For example, the
            // second button gives index 1, so type 3 is passed on.
            int index = group.indexOfChild(group.findViewById(checkedId));
            // clearCheck reports id -1, which matches no child and gives index -1, so clearing the
            // group never sends a type.
            if (index >= 0 && index < REMIND_TYPES.length) {
                presenter.setRemindType(REMIND_TYPES[index]);
            }
        });
        // Both selectors leave picking and clearing to the presenter, which answers through
        // showStartTime and showEndTime.
        mSvStartTime.setOnActionListener(new SelectView.ActionListener() {
            @Override
            public void onSelect(SelectView view) {
                presenter.pickStartTime();
            }

            @Override
            public void onDelete(SelectView view) {
                presenter.clearStartTime();
            }
        });
        mSvEndTime.setOnActionListener(new SelectView.ActionListener() {
            @Override
            public void onSelect(SelectView view) {
                presenter.pickEndTime();
            }

            @Override
            public void onDelete(SelectView view) {
                presenter.clearEndTime();
            }
        });
        // Fills the choices and times from the cached settings; setRemindType needs it first.
        presenter.load();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view it drives, not with the fragment.
        presenter.destroy();
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Loading happens eagerly in onCreateView, so this returns false to the base class's
        // lazy-load check.
        return false;
    }

    @OnClick({R.id.tv_back, R.id.tv_onway, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                getActivity().finish();
                break;
            case R.id.tv_onway:
                ChangeAddrActivity.start(getContext());
                break;
            case R.id.tv_save:
                // getCheckedRadioButtonId returns -1 when no button is checked, as happens when
                // the cached type matched none of the choices.
                if (mRgRemindType.getCheckedRadioButtonId() == -1) {
                    showMessage("请选择听单类型");
                    return;
                }
                presenter.reloadOnway();
                break;
        }
    }

    @Override
    public void showStartTime(String time, long timeStamp) {
        // Only the text is shown; the time stamp stays with the presenter.
        mSvStartTime.setText(time);
    }

    @Override
    public void showEndTime(String time, long timeStamp) {
        mSvEndTime.setText(time);
    }

    @Override
    public void showRemindType(int remindType) {
        // Not set (0) and realtime orders hide the window; it only filters appointment orders.
        boolean appoint = remindType != 0 && remindType != REMIND_TYPE_REALTIME;
        // For example, types 3 and 4 show the window and types 2 and 0 hide it; any other non-zero
        // type shows it as well.
        mLayoutAppointTime.setVisibility(appoint ? View.VISIBLE : View.GONE);
    }

    @Override
    public void selectRemindIndex(int index) {
        // Checking a button fires the group's change listener, so the presenter receives
        // setRemindType again with the same type.
        if (index >= 0 && index < mRgRemindType.getChildCount()) {
            ((RadioButton) mRgRemindType.getChildAt(index)).setChecked(true);
        } else {
            mRgRemindType.clearCheck();
        }
    }

    @Override
    public void onSaveSuccess() {
        showMessage("听单设置已保存");
        // The message is shown as the activity finishes, so it appears while the screen closes.
        getActivity().finish();
    }
}
