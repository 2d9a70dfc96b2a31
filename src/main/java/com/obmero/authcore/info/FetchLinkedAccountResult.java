/*
 * Result holding the DomiSDKLinkedAccount passed to its constructor. getLinkedAccount returns it
 * as given, and this class has no setter for it.
 */
package com.obmero.authcore.info;

import com.base.IPublic;
import com.obmero.authcore.DomiSDKLinkedAccount;

public class FetchLinkedAccountResult implements IPublic {
    DomiSDKLinkedAccount linkedAccount;
    /**
     * 获取链接信息结果
     */
    public FetchLinkedAccountResult(DomiSDKLinkedAccount linkedAccount) {
        super();
        this.linkedAccount = linkedAccount;
    }
    /**
     * 连接信息
     */
    public DomiSDKLinkedAccount getLinkedAccount() {
        return linkedAccount;
    }
}
