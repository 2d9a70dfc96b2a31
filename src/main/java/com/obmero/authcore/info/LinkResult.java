/*
 * Result type with no fields or data to read.
 */
package com.obmero.authcore.info;

import com.base.IPublic;

public class LinkResult implements IPublic {
    /**
     * 连接返回结果
     */
    public LinkResult() {
    }
}
