/*
 * Shows the driver details stored as the temporary driver entity in UserRepository and sends the
 * user back to the login screen. onCreate binds the views, injects the repository, then renders
 * the entity. That order is needed because rendering reads the repository and writes to the bound
 * views. Both the back key and the relogin text end in returnToLogin, which posts a UI event,
 * clears the temporary entity and opens LoginActivity.
 */
package com.syrelio.driver.module.account.firstlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.GlideUtils;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.entity.DriverEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.UIEvent;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.widget.CircleImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FirstLoginActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_cat_tag)
    TextView mTvCatTag;
    @BindView(R.id.tv_car_info)
    TextView mTvCarInfo;
    @BindView(R.id.tv_relogin)
    TextView mTvRelogin;

    @Inject
    UserRepository userRepository;

    public static void start(Context context){
        Intent intent = new Intent(context,FirstLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_login);
        ButterKnife.bind(this);
        // Injection must happen before the next line, which dereferences userRepository.
        Application.getAppComponent().injectFirstLoginActivity(this);
        showDriverInfo(userRepository.getTempDriverEntity());

    }

    /**
     * Does nothing for a null entity, leaving the layout's defaults; null fields are shown as
     * empty strings through TypeUtils.stringOrEmpty.
     */
    public void showDriverInfo(DriverEntity driverEntity){
        if (null == driverEntity) return;
        GlideUtils.getInstance().with(this).load(TypeUtils.stringOrEmpty(driverEntity.face)).into(mIvAvatar);
        mTvName.setText(TypeUtils.stringOrEmpty(driverEntity.name));
        mTvCarNumber.setText(TypeUtils.stringOrEmpty(driverEntity.plateNum));
        // Taxi builds show only the short name; other builds reveal the level tag and combine
        // colour and brand in the car info.
        if(AppConfig.isTaxi()){
            mTvCarInfo.setText(TypeUtils.stringOrEmpty(driverEntity.shortName));
        }else {

            mTvCatTag.setVisibility(View.VISIBLE);
            mTvCatTag.setText(TypeUtils.stringOrEmpty(driverEntity.carLevelName));

            StringBuilder sb = new StringBuilder();
            String carColor = TypeUtils.stringOrEmpty(driverEntity.carColor);
            String carBrand = TypeUtils.stringOrEmpty(driverEntity.brandName);
            // For colour "Red" and brand "Foo" the text is "Red•Foo"; an empty colour drops the
            // separator and shows only "Foo".
            if(!TextUtils.isEmpty(carColor)){
                sb.append(carColor);
                sb.append("•");
            }
            sb.append(carBrand);

            mTvCarInfo.setText(sb.toString());
        }

    }

    /**
     * 返回登陆页面
     */
    private void returnToLogin() {
        EventBus.getDefault().post(new UIEvent(1));
        // Once cleared, a later FirstLoginActivity start renders nothing unless the temporary
        // entity is set again.
        userRepository.setTempDriverEntity(null);
        LoginActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        // Back navigation runs its normal handling first and then returns to login, the same as
        // the relogin button.
        super.onBackPressed();
        returnToLogin();
    }

    @OnClick(R.id.tv_relogin)
    public void onClick() {
        returnToLogin();
    }
}
