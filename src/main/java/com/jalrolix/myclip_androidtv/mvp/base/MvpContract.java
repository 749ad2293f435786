package com.jalrolix.myclip_androidtv.mvp.base;

import android.content.Context;
import android.support.annotation.StringRes;

import io.reactivex.disposables.Disposable;

/**
 * Các thành phần dùng chung cho mô hình MVP: View, Presenter và SubscriptionHolder (Model)
 */
public interface MvpContract {
    /**
     * VIEW
     *
     * @param <P> Đại diện cho Presenter của View
     */
    interface MvpView<P extends MvpContract.MvpPresenter> {
        /**
         * @return P thể hiện của  Presenter
         */
        P getPresenter();

        /**
         * @param messageId ID của tài nguyên cần hiển thị
         */
        void showMessage(@StringRes int messageId);

        /**
         * @param message Tin nhắn cần hiển thị
         */
        void showToast(String message);

        /**
         * Paired with hideLoading below. A view that shows an indicator here is expected to remove
         * it there.
         */
        void showLoading();

        /**
         * BaseViewPresenter.showError calls this on every error before it shows a message or
         * dialog, so it must be harmless when nothing is loading. BaseViewPresenter also casts the
         * view to Context and Activity, so implementations are expected to be Activities.
         */
        void hideLoading();

        void hideProgress();

        MvpPresenter getPresenterInstance();
    }

    /**
     * PRESENTER
     *
     * @param <V> View, MvpView
     * @param <I> Model, SubscriptionHolder
     */
    interface MvpPresenter<V extends MvpView, I extends SubscriptionHolder> {
        /**
         * @return Trả về View
         */
        V getView();

        /**
         * @param errorCode Mã lỗi
         * @param error     Thông báo lỗi
         *                  <p>
         *                  Show thông báo lỗi cho viewer biết
         */
        void showError(int errorCode, String error);

        /**
         * @param v View
         * @see #getView();
         */
        void setView(V v);

        /**
         * Khởi tạo SubscriptionHolder
         *
         * @return I
         */
        SubscriptionHolder createSubscriptionHolder();

        /**
         * @return I SubscriptionHolder
         */
        I getSubscriptionHolder();

        /**
         * @return Context, Android context
         */
        Context getHostContext();

        /**
         * Hủy các tiến trình của SubscriptionHolder
         */
        void onDestroy();
    }

    /**
     * @param <P> Đối tượng Presenter
     */
    interface SubscriptionHolder<P extends MvpContract.MvpPresenter> {
        /**
         * @return Trả về Presenter
         */
        P getPresenter();

        /**
         * Thêm tiến trình disposables
         */
        void addDisposable(Disposable disposable);

        /**
         * Hủy hết tất các tiến trình disposables
         */
        void unsubscribe();
    }
}
