/*
 * Generic result callback: success receives the typed result and failure receives the SDK error.
 */
package com.obmero.core;

import com.base.IPublic;
import com.obmero.core.info.DomiSDKError;

public interface DomiSDKCallback<ResultInfo> extends IPublic {

    void success(ResultInfo info);

    void failure(DomiSDKError info);

}
