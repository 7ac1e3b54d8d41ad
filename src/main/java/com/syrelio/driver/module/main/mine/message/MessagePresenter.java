/*
 * Loads, pages, marks read and clears messages for MessageContract.View using UserRepository. Each
 * list call maps every fetched entry to a MessageVO and collects the results into one list before
 * switching schedulers and calling the view. Both loads share the page field: the first-page load
 * sets it to 2, and each further page advances it by one, only on success. Errors go to
 * BasePresenter.handleError with the network error string.
 */
package com.syrelio.driver.module.main.mine.message;

import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.MessageVO;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;

public class MessagePresenter extends BasePresenter implements MessageContract.Presenter {
    private final MessageContract.View view;
    private final UserRepository userRepository;

    /**
     * Next page number to request; it starts at 1 and is set to 2 after any successful first-page
     * load.
     */
    private int page = 1;

    @Inject
    public MessagePresenter(MessageContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void loadFirstPage() {
        // Always requests page 1 and sets page to 2 before the view callback runs, so even after
        // several further pages a refresh resets it to 2. On error, page keeps its value.
        subscriptions.add(
                userRepository.getMsgList(1, 2)
                        .flatMapIterable(list -> list)
                        .map(MessageVO::createFrom)
                        .toList()
                        .compose(RxUtil.applySchedulers())
                        .doOnNext(list -> page = 2)
                        .subscribe(view::showRefreshList, throwable -> handleError(throwable, R.string.network_error, view))
        );
    }

    /**
     * type carries the item's status from the fragment. On success the view only publishes the
     * refresh event, and failures are only logged.
     */
    @Override
    public void markRead(String uuid,int type) {
        // This call is not added to subscriptions, so it is not cancelled with the others
        // and may call back into a closed view.
        userRepository.updateMsg(uuid, type)
                .compose(RxUtil.applySchedulers())
                .subscribe(msg -> view.publishRefreshEvent(), KLog::e);
    }

    @Override
    public void loadNextPage() {
        // Requests the current page and increments it only on success, so a failed load is retried
        // with the same number. For example, if page 2 succeeds, page becomes 3.
        subscriptions.add(
                userRepository.getMsgList(page, 2)
                        .flatMapIterable(list -> list)
                        .map(MessageVO::createFrom)
                        .toList()
                        .compose(RxUtil.applySchedulers())
                        .doOnNext(list -> page++)
                        .subscribe(view::showMoreList, throwable -> handleError(throwable, R.string.network_error, view))
        );
    }

    @Override
    public void clearAll() {
        // A progress indicator shows on subscribe and hides after success or error. Errors here
        // also pass the repository to handleError.
        subscriptions.add(
                userRepository.deleteAll()
                        .compose(RxUtil.applySchedulers())
                        .doOnSubscribe(() -> view.showProgress(false))
                        .doAfterTerminate(view::hideProgress)
                        .subscribe(result -> view.onDeleteSuccess(), throwable -> handleError(throwable, R.string.network_error, view, userRepository))
        );
    }

    private static final class ShowRefreshListAction implements Action1 {
        private final MessageContract.View view;

        private ShowRefreshListAction(MessageContract.View view) {
            this.view = view;
        }

        static Action1 create(MessageContract.View view) {
            return new ShowRefreshListAction(view);
        }

        @Override
        public void call(Object list) {
            view.showRefreshList((List<MessageVO>) list);
        }
    }

    private static final class ShowMoreListAction implements Action1 {
        private final MessageContract.View view;

        private ShowMoreListAction(MessageContract.View view) {
            this.view = view;
        }

        static Action1 create(MessageContract.View view) {
            return new ShowMoreListAction(view);
        }

        @Override
        public void call(Object list) {
            view.showMoreList((List<MessageVO>) list);
        }
    }

    private static final class HideProgressAction implements Action0 {
        private final MessageContract.View view;

        private HideProgressAction(MessageContract.View view) {
            this.view = view;
        }

        static Action0 create(MessageContract.View view) {
            return new HideProgressAction(view);
        }

        @Override
        public void call() {
            view.hideProgress();
        }
    }
}
