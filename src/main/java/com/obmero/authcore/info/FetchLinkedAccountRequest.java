/*
 * Request type with no fields, built with no arguments.
 */
package com.obmero.authcore.info;

import com.base.IPublic;

public class FetchLinkedAccountRequest implements IPublic {
    /**
     * 获取连接账号请求
     */
    public FetchLinkedAccountRequest() {
    }
}
