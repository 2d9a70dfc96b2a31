/*
 * Defines a fixed set of account-type constants, each identified by a name string. parse maps a
 * name back to the shared constant, so types can be compared by reference.
 */
package com.obmero.authcore;

import com.base.IPublic;

import java.lang.reflect.Field;

public class DomiSDKAccountType implements IPublic {

    // 谷歌
    public static final DomiSDKAccountType Google  = new DomiSDKAccountType("GOOGLE_PLAY_GAME");
    // 设备
    public static final DomiSDKAccountType Device  = new DomiSDKAccountType("DEVICE");
    // 微信
    public static final DomiSDKAccountType WeChat  = new DomiSDKAccountType("WECHAT");
    // FB
    public static final DomiSDKAccountType Facebook = new DomiSDKAccountType("FACEBOOK");
    // 手机号
    public static final DomiSDKAccountType Mobile = new DomiSDKAccountType("MOBILE");
    // 邮箱
    public static final DomiSDKAccountType Email = new DomiSDKAccountType("EMAIL");
    // 未知
    public static final DomiSDKAccountType Unknow = new DomiSDKAccountType("UNKNOW");

    public static final DomiSDKAccountType Visitor  = new DomiSDKAccountType("TOURIST");

    public static final DomiSDKAccountType Twitter = new DomiSDKAccountType("TWITTER");

    String name = null;

    private DomiSDKAccountType(String name) {
        this.name = name;
    }

    /**
     * Scans this class's public fields by reflection, keeps those of this type and returns the
     * constant whose name matches exactly. Matching is case sensitive: DEVICE gives Device, but
     * device, null or any unknown name gives Unknow. A new constant is found as long as it is a
     * public static field of this type.
     */
    public static DomiSDKAccountType parse(String name){
        Field[] fields = DomiSDKAccountType.class.getFields();
        if (fields != null) {
            for (Field f : fields) {
                try {
                    if (f.getType() == DomiSDKAccountType.class) {
                        DomiSDKAccountType type = (DomiSDKAccountType)f.get(null);
                        if (type != null){
                            if(type.getName().equals(name)){
                                return  type;
                            }
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return Unknow;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return getName();
    }
}
