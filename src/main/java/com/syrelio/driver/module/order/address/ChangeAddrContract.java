/*
 * Pairs the on-way address screen with its presenter. The presenter pushes the current address
 * through showOnwayAddress and the recent list through showHistoryAddresses, and it reports the
 * outcome of a change or a close through onOnwayChanged and onOnwayClosed.
 */
package com.syrelio.driver.module.order.address;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.AddressVO;

import java.util.List;

/**
 * MVP contract for the on-way (顺路) address: the place the driver is heading to, reported to the
 * server so orders along the way can be matched. The view shows the current one and the recent
 * ones; the presenter reads, changes and ends it.
 */
public interface ChangeAddrContract {

    interface View extends IBaseView<Presenter> {

        /**
         * null when no on-way address is set.
         */
        void showOnwayAddress(AddressVO address);

        /**
         * Recent addresses, newest first.
         */
        void showHistoryAddresses(List<AddressVO> addresses);

        /**
         * Called only after the server accepted the change; the argument is the address that was
         * sent.
         */
        void onOnwayChanged(AddressVO address);

        /**
         * Called after the server accepted ending the mode; from then on the view has no current
         * address.
         */
        void onOnwayClosed();
    }

    /**
     * start() loads the current on-way address and the recent ones.
     */
    interface Presenter extends IBasePresenter {

        void loadOnwayAddress();

        void loadHistoryAddresses();

        /**
         * The address needs coordinates; it is kept in the recent list once the server took it.
         */
        void changeAddress(AddressVO address);

        void closeOnway();
    }
}
