package com.quadator.mobileads;

/**
 * 广告错误：带数字错误码
 */
public interface ImodError {
    int getIntCode();
}
