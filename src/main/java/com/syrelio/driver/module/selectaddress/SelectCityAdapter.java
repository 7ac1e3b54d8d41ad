/*
 * Supplies views to the indexable city list. The IndexableAdapter base asks for title holders for
 * index letters and content holders for each ResourcesEntity, then binds either the letter or the
 * city's name into them. Each bind method casts to the holder type created by its matching create
 * method, so titles and contents must keep to their own holder classes.
 */
package com.syrelio.driver.module.selectaddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrelio.driver.R;
import com.syrelio.driver.data.entity.ResourcesEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * City rows of the indexed city list: a letter heading per index group and one row per city name.
 */
public class SelectCityAdapter extends IndexableAdapter<ResourcesEntity> {

    private final LayoutInflater inflater;

    public SelectCityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new IndexViewHolder(inflater.inflate(R.layout.item_select_city_index, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new CityViewHolder(inflater.inflate(R.layout.item_select_city, parent, false));
    }

    /**
     * The cast holds because title rows always come from onCreateTitleViewHolder.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexViewHolder) holder).tvIndex.setText(indexTitle);
    }

    /**
     * Only the entity's name is shown; its other fields do not appear in the row.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ResourcesEntity entity) {
        ((CityViewHolder) holder).tvName.setText(entity.getName());
    }

    private static class IndexViewHolder extends RecyclerView.ViewHolder {
        final TextView tvIndex;

        IndexViewHolder(View itemView) {
            super(itemView);
            // The label is looked up once per holder, so binding only has to set the text.
            tvIndex = itemView.findViewById(R.id.tv_index);
        }
    }

    private static class CityViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        CityViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_city_name);
        }
    }
}
