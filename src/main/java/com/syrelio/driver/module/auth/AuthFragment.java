/*
 * Offers the verification view as a fragment: creating its view inflates and binds the layout,
 * encodes a bundled drawable as JPEG bytes, and immediately asks the presenter to start
 * verification with view type 1. Failure finishes the hosting activity, success does nothing here,
 * and getViewType always reports 0.
 */
package com.syrelio.driver.module.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

public class AuthFragment extends BaseFragment implements AuthContract.View {

    /**
     * Assigned by AuthFragment_MembersInjector; onCreateView dereferences it, so injection must
     * happen before the view is created.
     */
    @Inject
    AuthPresenter presenter;

    public static AuthFragment newInstance() {
        AuthFragment fragment = new AuthFragment();
        return fragment;
    }

    @Override
    public void onAuthFailed() {
        getActivity().finish();
    }

    @Override
    public void onAuthSucceeded() {

    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auth, container, false);
        ButterKnife.bind(this, rootView);
        Drawable d = rootView.getResources().getDrawable(R.drawable.test_auth2);
        // The cast holds only when the drawable resource is a bitmap drawable; any other drawable
        // type throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, and the whole encoded image is held in memory
        // in the stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] image = stream.toByteArray();
        // Verification starts as soon as the view is built, so each recreation of the view
        // triggers a new token request.
        presenter.startAuth("meglive", 1);
        return rootView;
    }


}
