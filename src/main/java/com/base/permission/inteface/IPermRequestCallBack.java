package com.base.permission.inteface;

/**
 * Told when a permission ask is over, whatever the user chose.
 */
public interface IPermRequestCallBack {
    void onFinishPermissionAsk();
}
