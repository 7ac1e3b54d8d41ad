package com.syrelio.driver.module.main.mine;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.GovernEntity;
import com.syrelio.driver.data.entity.InvitationEntity;
import com.syrelio.driver.module.vo.MineVO;

/**
 * Contract between the mine screen and its presenter.
 */
public interface MineContract {
    interface View extends IBaseView<Presenter> {

        /**
         * Invite, message and invitation parts arrive in separate calls, so each one can update
         * its own view independently.
         */
        void showInvite(GovernEntity.InviteBean inviteBean);

        void showMessage(GovernEntity.MessageBean messageBean);

        void showInvitation(InvitationEntity entity);

        void showMine(MineVO vo);
    }

    interface Presenter extends IBasePresenter {
        /**
         * May be called many times; the fragment calls it on resume, when it becomes visible and
         * on certain events.
         */
        void loadData();

        /**
         * Reloads the driver's own info and the invitation state; the fragment calls it on resume.
         */
        void refresh();
    }
}
