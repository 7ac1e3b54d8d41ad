/*
 * A bottom sheet that shares a title, text and link through ShareSDK to WeChat, WeChat Moments,
 * QQ, QZone or Facebook. Callers call setShareData and create, then show. create must come before
 * setTitleText and show, because it builds the Dialog and finds the title view. Each platform
 * button calls shareTo, which fills ShareParams for that platform and registers this object for
 * the result, and then the sheet is dismissed. Success and cancel show toasts directly, while
 * errors are passed through the Handler.
 */
package com.syrelio.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mob.tools.utils.BitmapHelper;
import com.cynemex.utils.ToastUtil;
import com.syrelio.driver.R;

import java.util.HashMap;

/**
 * 分享弹框
 */
public class ShareDialog implements View.OnClickListener, PlatformActionListener {
	private Context context;

	private Dialog dialog;

	private String title;
	private String content;
	private String url;

	private Display display;
	private TextView titleView;

	public ShareDialog(Context context) {
		this.context = context;

		// Kept for create, which uses the display width as the sheet's minimum width.
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Decodes the drawable and saves it with BitmapHelper, returning the saved path. Any Throwable
	 * while saving gives null, and the share is still attempted with a null image path.
	 */
	private static String loadIconPath(Context context, @DrawableRes int res) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), res);
		try {
			return BitmapHelper.saveBitmap(context, bmp);
		} catch (Throwable t) {
			return null;
		}
	}

	private void shareTo(String platformName) {
		MobSDK.init(context);

		//第二步：构建分享内容并分享
		Platform.ShareParams sp = new Platform.ShareParams();
		// QZone is the only platform left without a title.
		if (!platformName.equals(QZone.NAME)) {
			sp.setTitle(title);
		}
		sp.setText(content);

		// These three share as a web page, so the link goes in the url field.
		if (platformName.equals(Wechat.NAME)
				|| platformName.equals(WechatMoments.NAME) || platformName.equals(Facebook.NAME)) {
			//微信好友、朋友圈或Facebook
			sp.setUrl(url);
			sp.setShareType(Platform.SHARE_WEBPAGE);
		}

		// QQ and QZone take the link as the title URL instead.
		if (platformName.equals(QQ.NAME) || platformName.equals(QZone.NAME)) {
			sp.setTitleUrl(url);
		}

		if (platformName.equals(QZone.NAME)) {
			sp.setSite(context.getResources().getString(R.string.app_name));
		}

		// The icon is decoded and saved again on every share.
		String icon = loadIconPath(context, R.drawable.share_icon);
		sp.setImagePath(icon);
		Platform platform = ShareSDK.getPlatform(platformName);
		platform.setPlatformActionListener(this);
		platform.share(sp);
	}

	/**
	 * Works only after create, which sets titleView; an empty or null title keeps the layout's
	 * text.
	 */
	public ShareDialog setTitleText(String title) {
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		return this;
	}

	public ShareDialog setShareData(String title, String content, String url) {
		this.title = title;
		this.content = content;
		this.url = url;
		return this;
	}

	public void show() {
		this.dialog.show();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		ToastUtil.getInstance().show("分享取消");
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// Errors are matched by simple class name: the three WeChat exceptions give a
		// WeChat-not-installed message, and QQ's gives a QQ-not-installed message.
		String simpleName = throwable.getClass().getSimpleName();
		Message msg = new Message();

		if ("WechatClientNotExistException".equals(simpleName)
				|| "WechatTimelineNotSupportedException".equals(simpleName)
				|| "WechatFavoriteNotSupportedException".equals(simpleName)) {
			msg.obj = "没有安装微信";
		} else if ("QQClientNotExistException".equals(simpleName)) {
			msg.obj = "没有安装QQ";
		}

		// The toast is posted through the handler rather than shown here, so it appears on the
		// handler's looper thread.
		handler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
		ToastUtil.getInstance().show("分享成功");
	}

	/**
	 * The no-argument Handler constructor binds it to the looper of the thread that constructs
	 * this dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			String message = (String) msg.obj;
			ToastUtil.getInstance().show(message);
		}
	};

	public ShareDialog create() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);

		// 设置宽度为屏幕的宽度
		view.setMinimumWidth(display.getWidth());

		dialog = new Dialog(context, R.style.alert_dialog);
		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();
		// Docked bottom-left with a zero offset and, with the minimum width set above, the sheet
		// spans the screen width.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		dialog.setCanceledOnTouchOutside(true);

		titleView = dialog.findViewById(R.id.tv_title);

		LinearLayout llWechat = dialog.findViewById(R.id.ll_wechat);
		llWechat.setOnClickListener(this);
		LinearLayout llCircle = dialog.findViewById(R.id.ll_circle);
		llCircle.setOnClickListener(this);
		LinearLayout llQq = dialog.findViewById(R.id.ll_qq);
		llQq.setOnClickListener(this);
		LinearLayout llSpace = dialog.findViewById(R.id.ll_space);
		llSpace.setOnClickListener(this);
		TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
		tvCancel.setOnClickListener(this);

		LinearLayout llFacebook = dialog.findViewById(R.id.ll_facebook);
		llFacebook.setOnClickListener(this);

		return this;
	}

	@Override
	public void onClick(View v) {
		String id = null;

		// Each platform button shares and then reaches the dismiss below; cancel only dismisses;
		// any other view id returns without dismissing.
		switch (v.getId()) {
			case R.id.ll_wechat: // 微信
				id = Wechat.NAME;
				this.shareTo(id);
				break;
			case R.id.ll_circle: // 朋友圈
				id = WechatMoments.NAME;
				this.shareTo(id);
				break;
			case R.id.ll_qq: // QQ
				id = QQ.NAME;
				this.shareTo(id);
				break;
			case R.id.ll_space: // QQ空间
				id = QZone.NAME;
				this.shareTo(id);
				break;
			case R.id.ll_facebook: // Facebook
				id = Facebook.NAME;
				this.shareTo(id);
				break;
			case R.id.tv_cancel:
				break;
			default:
				return;
		}
		this.dialog.dismiss();
	}

}
