/*
 * Extends the base settings presenter with its own view reference. Loading therefore also pushes
 * the cached window start and end to the view, and destroy detaches before the base teardown runs.
 */
package com.syrelio.driver.module.order.setting;

import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.TimeVO;

import javax.inject.Inject;

/**
 * The presenter the settings screen is injected with. On top of OrderSettingPresenter it shows the
 * cached window when the screen loads.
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
        // A missing time becomes 0, so the stamps and the view agree. With no start, the view gets
        // "" with 0, which it treats as cleared.
        startTimeStamp = start == null ? 0 : start.timeStmap;
        endTimeStamp = end == null ? 0 : end.timeStmap;
        view.showStartTime(start == null ? "" : start.getStrTime(), startTimeStamp);
        view.showEndTime(end == null ? "" : end.getStrTime(), endTimeStamp);
    }

    @Override
    public void destroy() {
        detach();
        super.destroy();
    }
}
