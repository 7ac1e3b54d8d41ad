package com.syrelio.driver.module.order.setting;

import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.TimeVO;

import javax.inject.Inject;

/**
 * The presenter the settings screen is injected with. On top of OrderSettingPresenter it shows the
 * cached window when the screen loads, keeps the window timestamps in step when a time is cleared,
 * and refuses to save a window whose end is not after its start.
 */
public class OrderSettingModulePresenter extends OrderSettingPresenter {

    private OrderSettingContract.View view;

    @Inject
    public OrderSettingModulePresenter(DutyRepository dutyRepository, UserRepository userRepository,
                                       OrderSettingContract.View view) {
        super(dutyRepository, userRepository, view);
        this.view = view;
    }

    /**
     * Loads the cached settings, then shows the window times that are still ahead; load() has
     * already dropped the ones in the past.
     */
    @Override
    public void load() {
        super.load();
        TimeVO start = getStartTime();
        TimeVO end = getEndTime();
        startTimeStamp = start == null ? 0 : start.timeStmap;
        endTimeStamp = end == null ? 0 : end.timeStmap;
        view.showStartTime(start == null ? "" : start.getStrTime(), startTimeStamp);
        view.showEndTime(end == null ? "" : end.getStrTime(), endTimeStamp);
    }

    @Override
    public void clearStartTime() {
        super.clearStartTime();
        startTimeStamp = 0;
    }

    @Override
    public void clearEndTime() {
        super.clearEndTime();
        endTimeStamp = 0;
    }

    /**
     * A window with both ends must end after it starts; otherwise nothing is sent.
     */
    @Override
    public void reloadOnway() {
        TimeVO start = getStartTime();
        TimeVO end = getEndTime();
        if (start != null && end != null && end.timeStmap <= start.timeStmap) {
            view.showMessage("结束时间需晚于开始时间");
            return;
        }
        super.reloadOnway();
    }

    @Override
    public void destroy() {
        detach();
        super.destroy();
    }
}
