package com.welsatra.card.vip.base;

import androidx.annotation.NonNull;

/**
 * Base of the app's pages that are fragments: each names itself for the dialog bridge and the
 * page reports.
 */
public abstract class BaseFragment extends IFragment {

    @NonNull
    protected abstract String getBackgroundName();
}
