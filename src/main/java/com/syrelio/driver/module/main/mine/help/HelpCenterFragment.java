/*
 * Shows the help center: a list of frequently asked questions plus rows for calling support,
 * sending feedback and opening online support. onAttach injects the presenter and preferences
 * through DaggerHelpCenterComponent. onCreateView then binds views, sets up the list and asks the
 * presenter to load the FAQs, and the presenter later calls showFaqs with the result. Tapping an
 * FAQ opens its link in H5Activity, while the three rows go through the onClick(View) overload.
 */
package com.syrelio.driver.module.main.mine.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.adapter.OnClickListener;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.config.H5Type;
import com.syrelio.driver.module.main.mine.help.dragger.DaggerHelpCenterComponent;
import com.syrelio.driver.module.main.mine.help.dragger.HelpCenterModule;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackActivity;
import com.syrelio.driver.module.vo.FaqVO;
import com.syrelio.driver.module.web.H5Activity;
import com.syrelio.driver.module.web.WebActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * @desc : 帮助中心Fragment
 */

public class HelpCenterFragment extends BaseFragment implements OnClickListener, HelpCenterContract.View {
    @Inject HelpCenterPresenter presenter;

    @Inject SP preferences;

    @BindView(R.id.rl_contact_customer_service) RelativeLayout mRlContactCustomerService;

    @BindView(R.id.recycler_view) RecyclerView recycler_view;

    FaqAdapter faqAdapter;

    LinearLayoutManager layoutManager;

    public static HelpCenterFragment newInstance() {
        Bundle args = new Bundle();
        HelpCenterFragment fragment = new HelpCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isFragmentAdded() {
        return false;
    }

    /**
     * ACTION_DIAL opens the dialer with the contact_phone number already filled in; the user still
     * has to start the call.
     */
    public void dialContactPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + getResources().getString(R.string.contact_phone)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerHelpCenterComponent.builder()
                .appComponent(Application.getAppComponent())
                .helpCenterModule(new HelpCenterModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is a field of the base class. ButterKnife.bind fills the @BindView fields and
        // click handlers, so it must run before recycler_view is used below.
        rootView = inflater.inflate(R.layout.fragment_help_center, container, false);
        ButterKnife.bind(this, rootView);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        faqAdapter = new FaqAdapter(getContext());
        recycler_view.setAdapter(faqAdapter);
        recycler_view.setNestedScrollingEnabled(false);

        // Item taps reach the three-argument onClick below, which is separate from the row handler
        // that Butter Knife binds.
        faqAdapter.setOnItemClickListener(this);
        // This call comes last so that the adapter already exists when the result reaches
        // showFaqs.
        presenter.loadFaqs();
        return rootView;
    }

    @Override
    public void onClick(int position, View view, Object object) {
        FaqVO faqVO = (FaqVO) object;
        H5Activity.start(getContext(), H5Type.COMMON_PROBLEMS, faqVO.link_url, faqVO.title);
    }

    @Override
    public void showFaqs(List<FaqVO> list) {
        if (list != null && list.size() > 0) {
            faqAdapter.clear();
            faqAdapter.addAll(list);
        }
    }

    @OnClick({R.id.rl_contact_customer_service, R.id.rl_advice_feedback, R.id.rl_customer_service_online})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_contact_customer_service:
                dialContactPhone();
                break;
            case R.id.rl_advice_feedback:
                FeedbackActivity.start(getContext());
                break;
            case R.id.rl_customer_service_online:
                // The online support URL is hostUrl plus the driver support path, with the token
                // read through preferences appended as a query parameter.
                String url = AppConfig.hostUrl + "/kf/driver/index?token=" + RetrofitRequestTool.getToken(preferences);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }
}
