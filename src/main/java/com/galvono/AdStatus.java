package com.galvono;

/**
 * 广告单元状态
 */
public enum AdStatus {
    AD_STATUS_IDLE,
    AD_STATUS_LOAD_ING,
    AD_STATUS_LOAD_SUCCESS,
    AD_STATUS_LOAD_FAIL,
    AD_STATUS_SHOWING,
    AD_STATUS_READY_TO_CLICK_OR_CLOSE,
    AD_STATUS_CLOSE_ADD
}
