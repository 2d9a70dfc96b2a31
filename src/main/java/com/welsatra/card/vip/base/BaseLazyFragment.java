package com.welsatra.card.vip.base;

import android.app.Dialog;

/**
 * A fragment page that loads its data the first time it is shown (lazyload), with a presenter
 * made on first use and detached when the view goes.
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment implements BaseView<P> {

    private P presenter;
    /** Whether the page is on screen now. */
    protected boolean isVisible;
    /** The page's open dialog, cleared when it is dismissed. */
    Dialog mMaterialDialog;

    protected abstract void lazyload();

    /**
     * Called when the user has logged in while the page is open; pages that show user-dependent
     * prices refresh here.
     */
    protected void receiverIsLoginMessage() {
    }

    @Override
    public P getPresenter() {
        if (presenter == null) {
            presenter = onCreatePresenter();
        }
        return presenter;
    }

    @Override
    public P onCreatePresenter() {
        return null;
    }

    /**
     * Runs each time the page comes on screen, after the first-show load.
     */
    protected void onVisible() {
    }

    @Override
    protected void onShow() {
        super.onShow();
        isVisible = true;
        onVisible();
    }

    @Override
    protected void onHide() {
        super.onHide();
        isVisible = false;
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        lazyload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
