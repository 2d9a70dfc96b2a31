package com.obmero.attribute;

/**
 * The answer of the domestic attribution request (sdkinfo.res attribute_domestic).
 */
public interface RequestCallBack {
    void attributeDataSuccess(String data);

    void attributeDataFailure(DomiAttributeError error);
}
