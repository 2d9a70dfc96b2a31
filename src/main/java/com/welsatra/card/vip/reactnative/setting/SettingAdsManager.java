/*
 * React Native view manager that exposes SettingAdsRnView to JS as 'SettingAds'. JS passes a JSON
 * string in the reactConfig prop, and when it holds an 'entrance' key the view's children are
 * removed on the main thread through RemoveViewsTask. traverseViewGroup walks a view tree
 * breadth-first, stretching every descendant to fill its parent and returning how many views it
 * visited.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.ralradex.base.common.runtime.ThreadUtils;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Settting 中的 Ads
 */
public class SettingAdsManager extends SimpleViewManager<SettingAdsRnView> {
    ReactApplicationContext mCallerContext;

    public SettingAdsManager(ReactApplicationContext reactContext) {
        this.mCallerContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "SettingAds";
    }

    @NonNull
    @Override
    protected SettingAdsRnView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new SettingAdsRnView(reactContext);
    }

    @ReactProp(name = "reactConfig")
    public void setReactConfig(SettingAdsRnView simpleViewManager, String config){
        // Invalid JSON and a missing 'entrance' key both leave this null and return without
        // touching the view.
        String entranceKey = null;
        try {
            JSONObject jsonObject = new JSONObject(config);
            entranceKey = jsonObject.optString("entrance", null);
        } catch (Exception e) {
        }

        if(entranceKey == null) {
            return;
        }

        // Child views may only be changed on the UI thread, so the removal is posted there.
        ThreadUtils.runOnMainThread(new RemoveViewsTask(this, simpleViewManager));
    }

    /**
     * A null view counts 0 and a plain View counts 1; in a group, each group and each non-group
     * descendant counts once. A root holding two leaves plus a group with one leaf gives 1 + 2 + 1
     * + 1 = 5. Every child must already have layout params, since they are changed in place.
     */
    public int traverseViewGroup(View view) {
        if(view == null) {
            return 0;
        }

        int current = 0;
        if(view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            LinkedList<ViewGroup> listGroup = new LinkedList<>();
            listGroup.add(viewGroup);
            while (!listGroup.isEmpty()) {
                ViewGroup aViewGroup = listGroup.removeFirst();
                current ++;

                for (int i = 0; i < aViewGroup.getChildCount(); i++) {
                    View child = aViewGroup.getChildAt(i);
                    child.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    child.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    child.setLayoutParams(child.getLayoutParams());
                    if(child instanceof ViewGroup) {
                        ViewGroup chidrenGroup = (ViewGroup)child;
                        listGroup.addLast(chidrenGroup);
                    } else {
                        current ++;
                    }
                }
            }
        } else {
            current ++;
        }

        return current;
    }
}
