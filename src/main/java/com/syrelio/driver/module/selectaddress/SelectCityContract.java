/*
 * Links the city picker screen with its presenter. The presenter loads the cities and hands them
 * to the view, either as the full list with its footer or as a search result that leaves the
 * footer alone. The presenter also gets resume and pause calls alongside the screen.
 */
package com.syrelio.driver.module.selectaddress;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.ResourcesEntity;

import java.util.List;

/**
 * Contract between the city picker and its presenter.
 */
public interface SelectCityContract {

    interface View extends IBaseView<Presenter> {

        /**
         * Installs the full city list together with the "other city" footer.
         */
        void showCities(List<ResourcesEntity> cities);

        /**
         * Installs a city list without touching the footer.
         */
        void showSearchResult(List<ResourcesEntity> cities);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Loads the cities and hands them to the view.
         */
        void loadCities();

        void resume();

        void pause();
    }
}
