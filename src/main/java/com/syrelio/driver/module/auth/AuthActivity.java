/*
 * Runs identity verification as a screen: it reads the view type from its launch intent, gets an
 * AuthPresenter injected through DaggerAuthComponent, then asks for camera and then storage
 * permission before handing control to the presenter. The permission steps chain: a camera grant
 * leads to the storage check, a storage grant leads to startAuthFlow, and either denial shows a
 * toast and closes the screen. The presenter reports back through onAuthSucceeded or onAuthFailed,
 * each of which toasts and finishes, and it reads getContext and getViewType from this view.
 */
package com.syrelio.driver.module.auth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.cynemex.utils.ToastUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.auth.dagger.AuthModule;
import com.syrelio.driver.module.auth.dagger.DaggerAuthComponent;

import javax.inject.Inject;

/**
 * 身份验证Activity
 */

public class AuthActivity extends BaseActivity implements AuthContract.View {
    /**
     * Filled by DaggerAuthComponent.inject in onCreate and null before that, so nothing may use it
     * until injection has run.
     */
    @Inject
    AuthPresenter presenter;

    private AuthFragment fragment;

    /**
     * Set from the "viewType" intent extra in onCreate, 0 when the extra is absent; the presenter
     * reads it back through getViewType when it posts the duty event.
     */
    private int viewType;
    /**
     * The two request codes let onRequestPermissionsResult tell which prompt answered, so they
     * must stay distinct.
     */
    private final static int CAMERA_REQUEST_CODE = 100;
    private final static int STORAGE_REQUEST_CODE = 101;

    /**
     * The extra key must match the one read in onCreate, or the screen falls back to view type 0.
     */
    public static void start(Context context, int viewType) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra("viewType", viewType);
        context.startActivity(intent);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onAuthFailed() {
        ToastUtil.getInstance().show("身份验证失败，请重试!");
        finish();

    }

    @Override
    public void onAuthSucceeded() {
        ToastUtil.getInstance().show("身份验证成功!");
        finish();
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void showToastAndFinish(String msg) {
        ToastUtil.getInstance().show(msg);
        finish();
    }

    /**
     * On API 23 and up without storage permission it prompts and leaves the next step to
     * onRequestPermissionsResult; if the permission is already granted it starts the flow at once.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_REQUEST_CODE);
        } else {
            startAuthFlow();
        }
    }

    /**
     * Below API 23 there are no runtime prompts, so both checks are skipped; on 23 and up camera
     * is handled first and its grant leads on to storage.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);//执行此操作需要权限
            } else {
                requestStoragePermission();
            }
        } else {
            startAuthFlow();
        }
    }

    private void startAuthFlow() {
        startLiveness();
    }

    private void startLiveness() {
        // The view type argument here is fixed at 0; the activity's own viewType reaches the
        // presenter only through getViewType.
        presenter.startAuth("meglive", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewType = getIntent().getIntExtra("viewType", 0);
        setContentView(R.layout.activity_auth);
        // Injection has to come before requestCameraPermission, because when both permissions are
        // already granted the presenter is called synchronously from there.
        DaggerAuthComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(new AuthModule(this))
                .build().inject(this);
        requestCameraPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    showToastAndFinish("请打开拍摄照片和录像权限后进行身份验证");
                }
                break;
            }

            case STORAGE_REQUEST_CODE: {
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startAuthFlow();
                } else {
                    showToastAndFinish("请打开文件存储权限后进行身份验证");
                }
                break;
            }
            default:
                break;
        }
    }

}
