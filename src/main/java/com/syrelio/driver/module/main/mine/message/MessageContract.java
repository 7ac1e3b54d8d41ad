/*
 * Pairs the message list presenter with its view. The presenter loads pages, marks messages read
 * and clears them, and the view receives full lists, appended pages, the deletion result and the
 * read-state signal.
 */
package com.syrelio.driver.module.main.mine.message;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.MessageVO;

import java.util.List;

public interface MessageContract {
    interface Presenter extends IBasePresenter {
        //加载第一页进入
        void loadFirstPage();

        //消息已读
        void markRead(String uuid,int type);

        //加载下一页
        void loadNextPage();

        //清空消息
        void clearAll();
    }

    interface View extends IBaseView<Presenter> {
        void showError(int resId, String msg);

        /**
         * Replaces the whole shown list, while showMoreList appends to it.
         */
        void showRefreshList(List<MessageVO> list);

        void onDeleteSuccess();

        void showMoreList(List<MessageVO> list);

        /**
         * Called by the presenter once marking a message read succeeds.
         */
        void publishRefreshEvent();
    }
}
