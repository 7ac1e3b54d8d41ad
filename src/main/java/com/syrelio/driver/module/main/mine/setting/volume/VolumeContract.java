/*
 * Pairs the volume screen's presenter and view interfaces. The presenter exposes a mode flag
 * choosing between system volume and immobilization volume, plus a stored size for each. The view
 * adds nothing to IBaseView.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface VolumeContract {
    interface Presenter extends IBasePresenter {
        void setImmobilizationVolumeSize(int size);

        void setVolumeType(boolean isImmobilizationVolume);

        boolean isImmobilizationVolume();

        void setSystemVolumeSize(int size);

        int getImmobilizationVolumeSize();

        int getSystemVolumeSize();
    }

    interface View extends IBaseView<Presenter> {

    }
}
