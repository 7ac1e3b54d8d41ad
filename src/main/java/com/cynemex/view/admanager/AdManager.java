/*
 * Shows ads as a full-screen overlay added straight into the activity window's decor view: a
 * centered box with an image pager, a page indicator and a close button. The constructor builds
 * the overlay once; show() attaches it and slides it in from above, and dismiss() fades it out and
 * detaches it. Each page tags its image with its AdEntity so one shared listener can report the
 * tapped ad.
 */
package com.cynemex.view.admanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.cynemex.base.R;
import com.cynemex.utils.DisplayUtil;
import com.cynemex.utils.GlideUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AdManager {

    /**
     * Filled from the default display in initView and read again in show() for the slide-in
     * distance.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    // 广告信息所示位置ViewGroup，为decorView
    private ViewGroup decorView;
    private Activity activity;
    private List<AdEntity> ads;
    private View rootView;

    public AdManager(Activity activity,List<AdEntity> ads ) {
        this.activity = activity;
        this.ads = ads;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout root's own layout params are dropped; show()
        // supplies MATCH_PARENT params when attaching.
        rootView = LayoutInflater.from(activity).inflate(R.layout.ad_manager,null);
        ViewPager pager = rootView.findViewById(R.id.view_pager);
        ExtensiblePageIndicator indicator = rootView.findViewById(R.id.page_indicator);
        RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The content box is 75% of screen width and 60% of height, pushed down 20%; on a
        // 1080x1920 screen that is 810x1152 starting at y=384 and ending 384 px above the bottom.
        int width = (int)(displayMetrics.widthPixels * 0.75f);
        int height = (int) (displayMetrics.heightPixels * 0.6f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = (int) (displayMetrics.heightPixels * 0.2f);
        rlContent.setLayoutParams(params);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pager.setAdapter(new AdAdapter());
        indicator.initViewPager(pager);
        // The indicator is hidden for zero or one ad, where there is nothing to page through.
        indicator.setVisibility(ads.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public AdManager setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        RelativeLayout.LayoutParams params = new
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decorView.addView(rootView, params);
        // Starts a third of the screen height above its final spot (integer division, e.g. 1920
        // gives -640 px) and overshoots on the way back to 0.
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, -displayMetrics.heightPixels / 3, 0f);
        animator.setDuration(500);
        animator.setInterpolator(new OvershootInterpolator(2));
        animator.start();
    }

    public void dismiss() {
        // The view is removed from the decor view only when the 500 ms fade ends, so it stays
        // attached during the fade.
        rootView.animate()
                .alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        decorView.removeView(rootView);
                    }
                })
                .setDuration(500)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    private class AdAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh and added to the container; the returned view is its own
            // key, matched by identity in isViewFromObject and removed in destroyItem.
            AdEntity ad = ads.get(position);
            View view = LayoutInflater.from(activity).inflate(R.layout.ad_manager_item, null);
            ImageView ivAd = view.findViewById(R.id.ad_image);
            container.addView(view);

            // Stores the ad on the image so the shared itemClickListener can recover which ad was
            // tapped without knowing the page position.
            ivAd.setTag(R.id.imageloader_uri, ad);
            ivAd.setOnClickListener(itemClickListener);
            // Loads the ad's image with corners rounded by a 5 dp radius converted to pixels.
            GlideUtils.getInstance().with(activity).load(ad.getImageUrl())
                    .transform(new RoundedCornersTransformation(activity,
                            DisplayUtil.dp2px(activity, 5f), 0))
                    .into(ivAd);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AdEntity ad = (AdEntity) v.getTag(R.id.imageloader_uri);
            // Taps are dropped silently when no listener has been set through
            // setOnImageClickListener.
            if (ad != null && listener != null) {
                listener.onImageClick(v,ad);
            }
        }
    };

    private OnImageClickListener listener;

    public interface OnImageClickListener {
        void onImageClick(View view,AdEntity ad);
    }
}
