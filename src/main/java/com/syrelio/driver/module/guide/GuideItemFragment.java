/*
 * Displays one guide page: a background image loaded through GlideUtils and a start button shown
 * only when asked. newInstance stores the image id and the flag in the arguments bundle, and
 * onCreateView reads them back. A tap on the button calls goToNextScreen on the hosting
 * GuideActivity.
 */
package com.syrelio.driver.module.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.GlideUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;

public class GuideItemFragment extends BaseFragment {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    /**
     * @param imageRes      引导图片资源id
     * @param showSkip      是否显示跳过按钮
     */
    public static GuideItemFragment newInstance(int imageRes, boolean showSkip) {
        GuideItemFragment f = new GuideItemFragment();

        Bundle args = new Bundle();
        // Values go into the arguments bundle rather than fields because the framework keeps
        // arguments when it recreates the fragment.
        args.putInt("imageRes", imageRes);
        args.putBoolean("showSkip", showSkip);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guide_item, container, false);
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        // The keys must match those written in newInstance; a missing image id falls back to 0.
        int imageRes = args.getInt("imageRes", 0);
        GlideUtils.getInstance()
                .with(getContext())
                .load(imageRes)
                .into(mIvBg);

        boolean showSkip = args.getBoolean("showSkip", false);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        mTvStart.setVisibility(showSkip ? View.VISIBLE : View.GONE);

        return rootView;
    }

    @OnClick(R.id.tv_start)
    public void onClick() {
        // The instanceof check makes the tap do nothing when the fragment is detached (null
        // context) or hosted by another activity.
        if (getContext() instanceof GuideActivity) {
            ((GuideActivity)getContext()).goToNextScreen();
        }
    }
}
