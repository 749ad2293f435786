/*
 * Loads shelves from the content service for the category screen and reports them to the
 * presenter. Each fetch runs its request on an io thread and switches to the main thread.
 * ResponseHandler then routes the reply to onSuccess or onError, and stream errors go to
 * handleError. fetchHome and fetchCategory deliver a full list through showRows or showError,
 * while fetchMore delivers one page through appendRows. Each subscription is handed to
 * addDisposable.
 */
package com.jalrolix.myclip_androidtv.ui.category;

import android.annotation.SuppressLint;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.api.model.VideoGroup;
import com.jalrolix.myclip_androidtv.network.content.ContentRepository;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.ui.category.CategoryContract.CategoryPresenter;
import com.jalrolix.myclip_androidtv.ui.category.CategoryContract.CategoryRepository;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's unused-result warning is silenced because each Disposable returned by subscribe is passed
 * straight to addDisposable.
 */
@SuppressLint("CheckResult")
public class CategoryRepositoryImpl extends BaseInteractor<CategoryPresenter> implements CategoryRepository {

    /**
     * Number of shelves requested per page in fetchMore.
     */
    private static final int PAGE_LIMIT = 7;

    public CategoryRepositoryImpl(CategoryPresenter presenter) {
        super(presenter);
    }

    @Override
    public void fetchMore(long lastId) {
        addDisposable(ContentRepository.getMoreVideoChannels(AuthManager.getInstance().getAuthorizationHeader(), lastId, PAGE_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                            @Override
                            public void onSuccess() {
                                // A null or empty page ends paging, because appendRows(null,
                                // false) makes the presenter stop asking for more.
                                if (response.getData() == null || response.getData().isEmpty()) {
                                    getPresenter().appendRows(null, false);
                                } else {
                                    List<Shelf> shelves = new ArrayList<>();
                                    for (VideoGroup mc : response.getData()) {
                                        shelves.add(Shelf.fromShelfResponse(mc));
                                    }
                                    // Each VideoGroup becomes one Shelf in response order. The
                                    // fragment later drops shelves that have no items.
                                    getPresenter().appendRows(shelves, true);
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                // A service error also ends paging for the presenter's lifetime.
                                getPresenter().appendRows(null, false);
                            }
                        }),
                        (Throwable throwable) -> handleError(throwable)));
    }

    @Override
    public void fetchCategory(String categoryId) {
        addDisposable(ContentRepository.getCategoryChildren(AuthManager.getInstance().getAuthorizationHeader(), categoryId, 0, 5000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                            @Override
                            public void onSuccess() {
                                List<Shelf> shelves = new ArrayList<>();
                                // Category replies carry their groups in the content field of the
                                // data, whereas the home and paging replies are the list itself.
                                for (VideoGroup mc : response.getData().content) {
                                    Shelf shelf = Shelf.fromShelfResponse(mc);
                                    // The fragment passes this rewritten id as KEY_GET_MORE_ID
                                    // when the row's "-1" tile is clicked. So the full list for a
                                    // category shelf is requested under the
                                    // video_most_trending_of_cate form of its id.
                                    shelf.setId(shelf.getId().replace("category_child", "video_most_trending_of_cate"));
                                    shelves.add(shelf);
                                }
                                // showRows clears the view and replaces all of its rows.
                                getPresenter().showRows(shelves);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                getPresenter().showError(errorCode, errorMessage);
                            }
                        }),
                        (Throwable throwable) -> handleError(throwable)));
    }

    @Override
    public void fetchHome() {
        addDisposable(ContentRepository.getHomeWeb(AuthManager.getInstance().getAuthorizationHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                            @Override
                            public void onSuccess() {
                                List<Shelf> shelves = new ArrayList<>();
                                // Home shelves keep their ids unchanged.
                                for (VideoGroup mc : response.getData()) {
                                    shelves.add(Shelf.fromShelfResponse(mc));
                                }
                                getPresenter().showRows(shelves);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                getPresenter().showError(errorCode, errorMessage);
                            }
                        }),
                        (Throwable throwable) -> handleError(throwable)));
    }
}
