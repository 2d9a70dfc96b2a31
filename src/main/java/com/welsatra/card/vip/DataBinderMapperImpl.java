package com.welsatra.card.vip;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.databinding.ActivityResetPassWordBindingImpl;
import com.welsatra.card.vip.databinding.ActivityResetSuccessBindingImpl;
import com.welsatra.card.vip.databinding.ActivitySearchBindingImpl;
import com.welsatra.card.vip.databinding.ActivityVerifyEmailBindingImpl;
import com.welsatra.card.vip.databinding.ActivityVisitorLoginBindingImpl;
import com.welsatra.card.vip.databinding.DialogForgotPasswordBindingImpl;
import com.welsatra.card.vip.databinding.FragmentSearchHistoryBindingImpl;
import com.welsatra.card.vip.databinding.IncludeSeachNewTopbarBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's data-binding mapper (what the data-binding compiler generates): it creates the binding
 * of each data-binding layout, once the layout's root carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();
    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();
    private static final String[] BR_NAMES = {"_all", "NetworkImage", "VisitorLoginListener", "search",
            "resetPassWordListener", "resetSuccessListener", "verifyEmailListener", "log", "searchListener",
            "forgotPassWordListener", "url"};

    static {
        add(R.layout.activity_reset_pass_word, "activity_reset_pass_word", ActivityResetPassWordBindingImpl::new);
        add(R.layout.activity_reset_success, "activity_reset_success", ActivityResetSuccessBindingImpl::new);
        add(R.layout.activity_search, "activity_search", ActivitySearchBindingImpl::new);
        add(R.layout.activity_verify_email, "activity_verify_email", ActivityVerifyEmailBindingImpl::new);
        add(R.layout.activity_visitor_login, "activity_visitor_login", ActivityVisitorLoginBindingImpl::new);
        add(R.layout.dialog_forgot_password, "dialog_forgot_password", DialogForgotPasswordBindingImpl::new);
        add(R.layout.fragment_search_history, "fragment_search_history", FragmentSearchHistoryBindingImpl::new);
        add(R.layout.include_seach_new_topbar, "include_seach_new_topbar", IncludeSeachNewTopbarBindingImpl::new);
    }

    private static void add(int layoutId, String name, Factory factory) {
        LAYOUT_NAMES.put(layoutId, name);
        FACTORIES.put(layoutId, factory);
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = FACTORIES.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + LAYOUT_NAMES.get(layoutId) + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT_NAMES.get(layoutId) + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // no layout of the app has a <merge> root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
