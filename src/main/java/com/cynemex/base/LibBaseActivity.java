/*
 * Base activity offering toast, loading-dialog, view-visibility and fragment helpers plus a
 * runtime-permission flow. requestPermissions collects the ungranted permissions and calls the
 * success callback at once if none remain. Otherwise it stores the callbacks and rationale in
 * fields and asks the system, first showing an explanation dialog when the platform says a
 * rationale is due. onRequestPermissionsResult fires the success callback if all were granted,
 * else offers the app settings page, and onActivityResult then rechecks the stored denied list. A
 * new request overwrites the fields of a pending one, since all steps share them.
 */
package com.cynemex.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.cynemex.utils.DialogLoading;
import com.cynemex.utils.ToastUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public abstract class LibBaseActivity extends AppCompatActivity {

    /**
     * Request code for the settings screen; onActivityResult matches it to resume the permission
     * flow.
     */
    private static final int REQUEST_CODE_SETTINGS = 1027;

    /**
     * Permissions found ungranted by the latest request; null means nothing is pending, which
     * onActivityResult checks before rechecking.
     */
    private List<String> deniedPermissions = null;
    /**
     * 权限申请成功回调
     */
    private Action0 successCallback;
    /**
     * Called with the still-denied permissions when the user cancels the settings offer or returns
     * from settings with some still refused.
     */
    private Action1<String[]> rationaleCallback;
    /**
     * Rationale text kept for the failure dialog built in onRequestPermissionsResult.
     */
    private String rationaleMessage;

    private DialogLoading loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per activity, so showLoadingView and hideLoadingView reuse one dialog.
        loadingDialog = new DialogLoading(this).createDialog();
    }

    /**
     * Show toast
     *
     * @param msg 资源文件id
     */
    public void showToast(@StringRes final int msg) {

        runOnUiThread(() -> ToastUtil.getInstance().show(msg));

    }

    /**
     * Show toast
     *
     * @param msg 消息
     */
    public void showToast(final String msg) {

        runOnUiThread(() -> ToastUtil.getInstance().show(msg));
    }


    /**
     * Show loading view
     *
     * @param value 未使用
     */
    public void showLoadingView(boolean value) {
        // The boolean argument has no effect; a missing dialog is logged instead of shown.
        if (loadingDialog == null) {
            Log.e(LibBaseActivity.class.getSimpleName(), "LibBaseActivity#showLoadingView()" + ": DialogLoading 不存在");
            return;
        }
        // Posting to the UI thread lets background callers show the dialog.
        runOnUiThread(() -> loadingDialog.show());

    }

    public void hideLoadingView() {
        // The null check runs inside the posted action, on the UI thread.
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Show views
     *
     * @param views {@link View}
     */
    public void showViews(final View... views) {
        // Every element must be non-null; a null view throws NullPointerException, and views
        // before it have already changed.
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide views by {@link View#INVISIBLE}
     *
     * @param views {@link View}
     */
    public void hideViews(final View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hide views by {@link View#GONE}
     *
     * @param views {@link View}
     */
    public void goneViews(final View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }

    /**
     * Replace the fragment in the given container
     *
     * @param id       id of replaced fragment
     * @param fragment {@link Fragment}
     */
    protected void replaceFragment(@IdRes int id, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(id, fragment);
        // commit() is asynchronous, so the fragment attaches when pending transactions run, and it
        // throws if called after the activity state is saved.
        fragmentTransaction.commit();
    }

    /**
     * Add a fragment to the given container
     *
     * @param id       id of the container
     * @param fragment {@link Fragment}
     */
    protected void addFragment(@IdRes int id, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(id, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 打开应用详细页
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a URI such as package:com.example.app so the settings screen opens this app's
        // details page.
        Uri uri = Uri.parse(PACKAGE_URI_PREFIX + getPackageName());
        intent.setData(uri);
        // Started for a result so onActivityResult can recheck permissions when the user comes
        // back.
        startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    // 请求权限码
    private static final int REQUEST_CODE_PERMISSION = 1001;
    private static final String PACKAGE_URI_PREFIX = "package:";

    public void requestPermissions(String[] permissions, Action0 successCallback, @StringRes int rationale) {
        // Resolves the string resource and delegates; no rationale callback is attached.
        requestPermissions(permissions, successCallback, getResources().getString(rationale));
    }

    /**
     * 动态权限申请
     */
    public void requestPermissions(String[] permissions, Action0 successCallback, String rationale) {
        requestPermissions(permissions, successCallback, rationale, null);
    }

    public void requestPermissions(String[] permissions, Action0 successCallback, String rationale, Action1<String[]> rationaleCallback) {

        // Set before the early return, so even an already-granted request replaces any earlier
        // rationale callback.
        this.rationaleCallback = rationaleCallback;

        // Reset so each call builds a fresh denied list; it stays null when everything is already
        // granted.
        deniedPermissions = null;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                if (deniedPermissions == null) {
                    deniedPermissions = new ArrayList<>();
                }
                deniedPermissions.add(permission);
            }
        }

        if (deniedPermissions == null) {
            // All permissions already granted: the callback runs synchronously and nothing is
            // stored, so successCallback must be non-null here.
            successCallback.call();
            return;
        }

        // One permission needing a rationale is enough to show the explanation dialog for the
        // whole batch.
        boolean shouldShowRationale = false;
        for (String permission : deniedPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                shouldShowRationale = true;
                break;
            }
        }

        // Stored only when the system must be asked, for use by the result callbacks.
        this.successCallback = successCallback;
        rationaleMessage = rationale;

        if (shouldShowRationale) {
            new ExSweetAlertDialog(this, ExSweetAlertDialog.AlertDialogType.NORMAL_TYPE)
                    .setTitleText("权限申请")
                    .setContentText(rationale)
                    .setConfirmClickListener((dialog) -> {
                        // Only the denied subset is requested, read from the field when the user
                        // confirms.
                        ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[0]), REQUEST_CODE_PERMISSION);
                        dialog.dismissAnimated();
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Starts false for an empty result array, which the platform delivers when the request
            // is interrupted; any non-granted entry then clears it.
            boolean isAllGranted = grantResults.length > 0;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                // Example: results [GRANTED, DENIED] leave isAllGranted false and lead to the
                // settings dialog.
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                }
            }
            if (isAllGranted) {
                // 如果所有的权限都授予了
                if (successCallback != null) {
                    successCallback.call();
                }
            } else {
                // On any denial, offers to open app settings; the result comes back via
                // onActivityResult. Cancelling reports the refusal at once.
                ExSweetAlertDialog dialog = new ExSweetAlertDialog(this, ExSweetAlertDialog.AlertDialogType.ERROR_TYPE)
                        .setTitleText("权限申请失败")
                        .setContentText(rationaleMessage + "\n是否前往设置？")
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setConfirmClickListener(dialog1 -> {
                            openAppSettings();
                            dialog1.dismissAnimated();
                        })
                        .setCancelClickListener(dialog12 -> {
                            dialog12.dismissAnimated();
                            dispatchRationaleResult(permissions);
                        });
                dialog.show();
            }
        }
    }

    /**
     * Passes still-denied permissions to the rationale callback and clears all stored state; with
     * no callback set, the state is left as is.
     */
    protected void dispatchRationaleResult(String[] permissions) {
        if (rationaleCallback != null) {
            rationaleCallback.call(permissions);
            clearCallbacks();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the settings request and rechecks each stored permission, since the user
        // may have changed some there.
        if (requestCode == REQUEST_CODE_SETTINGS && deniedPermissions != null) {
            List<String> deniedList = new ArrayList<>();
            // deniedPermissions is null if the activity was recreated; then the result is
            // ignored.
            for (String permission : deniedPermissions) {
                int result = ContextCompat.checkSelfPermission(this, permission);
                if (result == PackageManager.PERMISSION_DENIED) {
                    deniedList.add(permission);
                }
            }
            // Example: stored [CAMERA, RECORD_AUDIO] with only CAMERA granted in settings
            // dispatches [RECORD_AUDIO].
            if (deniedList.size() > 0) {
                dispatchRationaleResult(deniedList.toArray(new String[deniedList.size()]));
            } else {
                // All now granted: the stored success callback runs, then the shared state is
                // cleared.
                successCallback.call();
                clearCallbacks();
            }
        }
    }

    /**
     * Resets every field the permission flow shares, ending the current request.
     */
    private void clearCallbacks() {
        successCallback = null;
        rationaleCallback = null;
        rationaleMessage = null;
        deniedPermissions = null;
    }
}
