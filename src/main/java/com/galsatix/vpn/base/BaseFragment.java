/*
 * Base for the app's fragments. It inflates the layout that the subclass chooses, then calls the
 * subclass hooks in order: initView once the view exists, then initData and initEvent once the
 * activity is created. It keeps the attached activity for the keyboard and for a progress HUD
 * built on first use. The sendMsg overloads pass a Message to msgManagement, which subclasses may
 * override, on the main thread, either at once or after a delay.
 */
package com.galsatix.vpn.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.KeyboardUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public abstract class BaseFragment extends RxFragment {
    /**
     * Set in onAttach and used by showLoading and hiddenKeyboard; it stays null until the fragment
     * is attached.
     */
    protected Activity mActivity;
    /**
     * Kept across view recreation: inflaterView inflates only while this is null, so a returning
     * fragment gets the same View instance back.
     */
    private View mRootView;
    /**
     * Replaced with a fresh container in each onViewCreated and set to null in onDestroy.
     */
    protected CompositeDisposable compositeDisposable;
    private KProgressHUD mKProgressHUD;

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflaterView(inflater, container);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("=============>", "初始化");
        // Passes the cached root rather than the view argument; the two are the same object, since
        // onCreateView returned mRootView.
        initView(mRootView);
        // Disposes the previous view's container so that a second onViewCreated does not leave its
        // subscriptions running.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
    }

    private void inflaterView(LayoutInflater inflater, ViewGroup container) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no attached activity, the data and event hooks are skipped; initView has already
        // run by this point.
        if (mActivity == null) {
            return;
        }
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
            compositeDisposable.clear();
            // After destroy, getCompositeDisposable returns null.
            compositeDisposable = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initEvent();

    protected void msgManagement(Message msg) {
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    public void sendMsg(int i, long time) {
        // The pooled Message is passed only to msgManagement; no Handler sends it.
        Message message = Message.obtain();
        message.what = i;
        // timer emits once after the given milliseconds and then completes, and doOnComplete calls
        // msgManagement on the main thread. For example, sendMsg(3, 500) delivers what=3 about
        // half a second later.
        Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLife())
                .doOnComplete(() -> {
                    msgManagement(message);
                }).subscribe();
    }

    public void sendMsg(int i) {
        Message message = Message.obtain();
        message.what = i;
        // empty completes at once, but observeOn still posts the completion to the main looper, so
        // msgManagement runs on a later main-thread turn rather than inside this call.
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).compose(bindToLife())
                .doOnComplete(() -> {
                    msgManagement(message);
                }).subscribe();
    }

    public void sendMsg(Message message, long time) {
        Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLife())
                .doOnComplete(() -> {
                    msgManagement(message);
                }).subscribe();
    }

    public void sendMsg(Message message) {
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).compose(bindToLife())
                .doOnComplete(() -> {
                    msgManagement(message);
                }).subscribe();
    }

    //隐藏键盘
    protected void hiddenKeyboard() {
        KeyboardUtils.hideSoftInput(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    //展示进度框开始
    public void showLoading() {
        Log.d("loading", "showLoading");
        // Built on first use from mActivity and then reused. Because it is cancellable, the user
        // can dismiss it, so a later call shows it again only when it is not already showing.
        if (mKProgressHUD == null) {
            mKProgressHUD = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
            mKProgressHUD.show();
        } else if (!mKProgressHUD.isShowing()) {
            mKProgressHUD.show();
        }
    }

    // 隐藏进度框结束
    public void hideLoading() {
        Log.d("loading", "hideLoading");
        // Does nothing if showLoading has never run.
        if (mKProgressHUD != null) {
            mKProgressHUD.dismiss();
        }
    }

}
