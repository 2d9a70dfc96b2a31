/*
 * Hosts a React Native screen whose component name comes from the componentName query parameter of
 * the launching intent's data URI, and passes the whole URI to that component as appLinkUrl. While
 * the activity lives, the component name is registered with ActiveNameRegistry, and onDestroy
 * unregisters it. Permission results are also passed on to the attached fragments.
 */
package com.welsatra.card.vip.reactnative.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welsatra.card.vip.reactnative.base.ReactNativeBaseActivity;
import com.welsatra.card.vip.reactnative.base.ActiveNameRegistry;

import java.util.List;

public class CommonRNActivity extends ReactNativeBaseActivity {
    /**
     * Stays null when the intent carries no data URI; onDestroy still passes it to unregister,
     * even though nothing was registered.
     */
    private String componentName = null;
    private Bundle param = null;

    @NonNull
    @Override
    protected String getBackgroundName() {
        return getMainComponentName();
    }

    @Nullable
    @Override
    protected String getMainComponentName() {
        return componentName;
    }

    @Nullable
    @Override
    protected Bundle getParam() {
        return param;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate, so the overridden getters already return
        // them while the base class is being created.
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                param = new Bundle();
                param.putString("appLinkUrl", uri.toString());
                // A URI without that query parameter leaves componentName null, but param still
                // holds appLinkUrl and the null name is still registered.
                componentName = uri.getQueryParameter("componentName");
                ActiveNameRegistry.getInstance().register(componentName);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActiveNameRegistry.getInstance().unregister(componentName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The support fragment manager's fragments get the same request code, permissions and
        // results; null entries in the list are skipped.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
