/*
 * Pairs the address search screen with its presenter. The presenter resolves a city and runs
 * keyword searches, and the view receives the city label and the result list. Every search is
 * limited to a city, so the view needs a city before a search can be useful.
 */
package com.syrelio.driver.module.selectaddress;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.selectaddress.vo.AddressVO;

import java.util.List;

/**
 * Contract between the address search screen and its presenter. showProgress/hideProgress of
 * IBaseView frame each search.
 */
public interface SelectAddressContract {

    /**
     * Implemented by the address fragment. Progress is drawn as the input bar's spinner, not a
     * dialog.
     */
    interface View extends IBaseView<Presenter> {

        /**
         * The city the search is limited to; empty when no location is known yet.
         */
        void showCity(String city);

        /**
         * Search results for the latest keyword; an empty list clears the results.
         */
        void showAddresses(List<AddressVO> addresses);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Finds the city of the driver's current location and passes it to showCity.
         */
        void loadCurrentCity();

        /**
         * Searches places matching keyword inside city. A newer search cancels the one still
         * running, and a blank keyword only clears the results.
         */
        void search(String keyword, String city);
    }
}
