/*
 * Supplies the view with city names read from the city_array string resource. The constructor
 * receives the view; loadCities wraps each array entry in a ResourcesEntity with only its name set
 * and passes the list synchronously to showSearchResult, so no footer row is added. resume does
 * nothing and pause only defers to the base class.
 */
package com.syrelio.driver.module.selectaddress;

import android.support.v4.app.Fragment;

import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.entity.ResourcesEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectCityPresenter extends BasePresenter implements SelectCityContract.Presenter {

    @Inject
    SP sp;

    private SelectCityContract.View view;

    @Inject
    public SelectCityPresenter(SelectCityContract.View view) {
        this.view = view;
    }

    @Override
    public void loadCities() {
        List<ResourcesEntity> resourcesEntities = new ArrayList<>();
        // The cast requires the view to be a Fragment that is attached, since getResources needs a
        // host.
        String[] cities = ((Fragment) view).getResources().getStringArray(R.array.city_array);
        for (String city : cities) {
            ResourcesEntity resourcesEntity = new ResourcesEntity();
            resourcesEntity.setName(city);
            resourcesEntities.add(resourcesEntity);
        }
        view.showSearchResult(resourcesEntities);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
        super.pause();
    }
}
