package com.welsatra.card.vip.reactnative.base;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/**
 * RN Bundle bridge模块基类
 */
public abstract class ReactModuleBase {

    /**
     * 模块唯一id.
     * {@link ObjectRegistry}
     */
    private final String moduleId;

    /**
     * @param moduleId 模块id
     */
    public ReactModuleBase(String moduleId) {
        // The registry receives this object before any subclass constructor body runs, so subclass
        // fields are not set yet at that point.
        this.moduleId = moduleId;
        //注册当前生成的模块
        ObjectRegistry.getInstance().register(this);
    }

    /**
     * 返回模块id
     *
     * @return Module模块唯一id
     */
    public String getModuleId() {
        return moduleId;
    }

    /**
     * 返回当前的模块信息
     *
     * @return Module模块信息{@link ReadableMap}
     */
    public ReadableMap getModuleInfo() {
        // Extra info is copied into a new map. objectId is put last, so it overrides any objectId
        // from getExtraInfo.
        ReadableMap currModuleInfo = getExtraInfo();
        WritableMap module;
        if (currModuleInfo != null) {
            module = Arguments.makeNativeMap(currModuleInfo.toHashMap());
        } else {
            module = Arguments.createMap();
        }
        module.putString("objectId", moduleId);
        return module;
    }

    /**
     * 处理 Module调用
     *
     * @param cmd    命令
     * @param params 请求参数
     * @param result 返回值
     */
    public abstract void handleCall(String cmd, ReadableMap params, CallbackInvoker result);

    /**
     * 获取与模块自身相关的扩展信息
     *
     * @return 扩展信息{@link ReadableMap}
     */
    protected abstract ReadableMap getExtraInfo();
}
