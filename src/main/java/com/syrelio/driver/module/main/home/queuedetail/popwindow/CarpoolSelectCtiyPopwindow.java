/*
 * Popup that lists cities in a vertical RecyclerView and reports the tapped one to a single
 * listener. The constructor inflates the layout, attaches the adapter and its row click handler,
 * and then adds the view as content. Callers fill the rows with setCityList and register the
 * listener with setDismissListener.
 */
package com.syrelio.driver.module.main.home.queuedetail.popwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cynemex.adapter.OnClickListener;
import com.cynemex.view.popwindow.BasePopupWindowbootom;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.LineCityVO;

import java.util.ArrayList;
import java.util.List;

public class CarpoolSelectCtiyPopwindow extends BasePopupWindowbootom {
    private final CarpoolSelectCityAdpter adapter;
    List<LineCityVO> cityList = new ArrayList<>();

    onDismiss dismissListener;

    public CarpoolSelectCtiyPopwindow(Context activity) {
        super(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.select_city_popwindowlayout, null);
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CarpoolSelectCityAdpter(activity, R.layout.item_line_city);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnClickListener(R.id.ll_layout, new OnClickListener<LineCityVO>() {
            @Override
            public void onClick(int position, View itemView, LineCityVO item) {
                // With no listener set, a tap does nothing and the popup stays open. With a
                // listener, it receives onCitySelected first and then, through dismiss,
                // onDismissed(true).
                if (dismissListener != null){
                    dismissListener.onCitySelected(item);
                    dismiss();
                }
            }
        });

        addContentView(view);
    }

    public void setDismissListener(onDismiss onDismissListener){
        dismissListener = onDismissListener;
    }

    /**
     * Hands the list straight to the adapter's setAll, replacing the rows it showed before.
     */
    public void setCityList(List<LineCityVO> list) {
        adapter.setAll(list);
    }

    public List<LineCityVO> getCityList() {
        return cityList;
    }

    @Override
    public void dismiss() {
        // Notifies the listener, always with true, before the base class closes the window.
        if (dismissListener != null) {
            dismissListener.onDismissed(true);
        }
        super.dismiss();
    }

    public interface onDismiss{
        void onCitySelected(LineCityVO cityVO);
        void onDismissed(boolean b);
    }
}
