package com.welsatra.card.vip.reactnative.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class BundleItem extends com.chad.library.adapter.base.entity.JSectionEntity {

    private final boolean enabled;
    private final Bundle bundle;
    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * bundle must be non-null. enabled is fixed and is what isHeader() returns, while selected can change
     * later.
     */
    public BundleItem(boolean enabled, @NonNull Bundle bundle, boolean selected) {
        this.enabled = enabled;
        this.bundle = bundle;
        this.selected = selected;
    }

    @Override
    public boolean isHeader() {
        return enabled;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public boolean isSelected() {
        return selected;
    }
}
