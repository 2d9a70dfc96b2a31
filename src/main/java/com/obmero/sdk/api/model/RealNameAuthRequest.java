package com.obmero.sdk.api.model;

import android.content.Context;

import com.obmero.sdk.task.TaskStartInfo;

/**
 * 实名认证请求：姓名与身份证号
 */
public class RealNameAuthRequest extends TaskStartInfo {
    private final String realName;
    private final String idCardNum;

    public RealNameAuthRequest(Context context, String realName, String idCardNum) {
        super(context);
        this.realName = realName;
        this.idCardNum = idCardNum;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }
}
