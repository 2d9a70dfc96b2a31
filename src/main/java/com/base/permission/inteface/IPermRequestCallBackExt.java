package com.base.permission.inteface;

/**
 * Also told when the user refused, instead of onFinishPermissionAsk.
 */
public interface IPermRequestCallBackExt extends IPermRequestCallBack {
    void onCancel();
}
