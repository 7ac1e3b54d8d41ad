/*
 * Passes every volume setting straight to UserRepository with no checks or conversion, so the mode
 * flag and both sizes are kept there. VolumePresenter_Factory supplies the repository and the view
 * at construction.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class VolumePresenter extends BasePresenter implements VolumeContract.Presenter {

    private UserRepository userRepository;
    private VolumeContract.View view;

    @Inject
    public VolumePresenter(UserRepository userRepository, VolumeContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void setImmobilizationVolumeSize(int i) {
        userRepository.setImmobilizationVolumeSize(i);
    }

    @Override
    public void setVolumeType(boolean type) {
        userRepository.setVolumeType(type);
    }

    @Override
    public boolean isImmobilizationVolume() {
        // The mode flag written by setVolumeType is read back here from isImmobilizationVolum.
        return userRepository.isImmobilizationVolum();
    }

    @Override
    public void setSystemVolumeSize(int systemVolumeSize) {
        // The size is stored as given; VolumeFragment passes the current step times 100 divided by
        // the maximum step.
        userRepository.setSystemVolumeSize(systemVolumeSize);
    }

    @Override
    public int getImmobilizationVolumeSize() {
        return userRepository.getImmobilizationVolumeSize();
    }

    @Override
    public int getSystemVolumeSize() {
        return userRepository.getSystemVolumeSize();
    }
}
