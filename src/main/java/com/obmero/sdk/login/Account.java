/*
 * Defines the base for a login account from one channel. Subclasses supply the token, display
 * name, id, account type and JSON payload, while defaults cover the auth type, the login extra and
 * a null-tolerant type name. AccountType is a closed set of named constants that fromName resolves
 * by reflection, falling back to UNKNOWN. AuthType holds the auth names as plain strings. Because
 * Account also implements AccountInfo, any code that needs only those four login values can take
 * an Account.
 */
package com.obmero.sdk.login;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 基础的账户类
 * @param <AccountToken>：各渠道的Token类型不同，采用泛型表示
 */
public abstract class Account<AccountToken> implements AccountInfo {

    /**
     * Each channel has its own token type, which the class's generic parameter fixes for the
     * subclass.
     */
    public abstract AccountToken getToken();

    //获取期望在ui上显示的用户名
    public abstract String getDisplayName();
    //获取渠道账号具体类型的名字
    public String getAccountTypeName(){
        AccountType accountType = getAccountType();
        // A subclass that returns null for its type still gets a name, the one stored in UNKNOWN,
        // so callers never receive null here.
        if(accountType == null) accountType = AccountType.UNKNOWN;
        return accountType.getName();
    }

    @Override
    public String getAuthType() {
        // Every account defaults to the device auth name; a subclass overrides this when its
        // channel uses another auth flow.
        return AuthType.DEVICE_AUTH_NAME;
    }

    @Override
    public abstract String getAccountId();

    @Override
    public abstract AccountType getAccountType();

    @Override
    public abstract JSONObject getAccountJson();

    public String getLoginExtra() {
        // Empty by default, so a subclass with no extra login data need not override it.
        return "";
    }

    // the types of account are supported currently.
    public static class AccountType {

        public static final AccountType GOOGLE_PLAY_GAME = new AccountType("GOOGLE_PLAY_GAME"); // 谷歌账号
        public static final AccountType DEVICE = new AccountType("DEVICE"); // 设备
        /**
         * The stored name is "UNKNOW" as written; fromName matches only that exact string, and any
         * other unmatched name also ends at this constant.
         */
        public static final AccountType UNKNOWN = new AccountType("UNKNOW"); // 未知类型
        public static final AccountType OPPO_NET = new AccountType("OPPO_NET");
        public static final AccountType VIVO_NET = new AccountType("VIVO_NET");
        public static final AccountType WECHAT = new AccountType("WECHAT");
        public static final AccountType FACEBOOK = new AccountType("FACEBOOK");
        public static final AccountType TWITTER = new AccountType("TWITTER");
        public static final AccountType MOBILE = new AccountType("MOBILE");
        public static final AccountType EMAIL = new AccountType("EMAIL");
        public static final AccountType TOURIST= new AccountType("TOURIST");

        /**
         * Package-visible rather than public, so fromName's scan of public fields never sees it.
         */
        String name = null;

        private AccountType(String name) {
            this.name = name;
        }

        //根据类型名字获取对应账号类型
        public static AccountType fromName(String name) {
            // getFields returns only public fields, which here means the public static constants
            // of this class.
            Field[] fields = AccountType.class.getFields();
            if(fields != null) {
                for(Field f : fields) {
                    try {
                        // Skips any public field of another type before reading it.
                        if(f.getType() == AccountType.class ) {
                            // Static fields are read with a null receiver, and the object returned
                            // is the constant instance itself.
                            AccountType type = (AccountType) f.get(null);
                            // Matching is exact and case-sensitive: "WECHAT" returns WECHAT, while
                            // "wechat" or null fall through to UNKNOWN.
                            if(type != null && type.getName().equals(name)) {
                                return type;
                            }
                        }
                    }catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            return AccountType.UNKNOWN;
        }

        @Override
        public String toString() {
            return getName();
        }

        //获取账号类型的名字
        public String getName() {
            return name;
        }

        //判断账号类型是否有效
        public static boolean isValid(AccountType accountType) {
            // 将未知设置为无效类型
            return accountType != null && !UNKNOWN.equals(accountType) ;
        }
    }


    /**
     * Auth names are plain strings rather than typed objects; getAuthType in Account and
     * ReloginAccount returns one of them.
     */
    public static class AuthType {
        public static final String DEVICE_AUTH_NAME = "DEVICE_AUTH";
        public static final String RELOGIN_AUTH_NAME = "RELOGIN_AUTH";
        public static final String PLAY_GAMES_ID_TOKEN_NAME = "PLAY_GAMES_ID_TOKEN";
        public static final String OAUTH_2_NAME = "OAUTH_2";
        public static final String GOOGLE_PLAY_GAMES_AUTH_NAME = "GOOGLE_PLAY_GAMES_AUTH";
        public static final String OPPO_NET_AUTH_NAME = "OPPO_NET_AUTH";
        public static final String VIVO_NET_AUTH_NAME = "VIVO_NET_AUTH";
        public static final String WECHAT_AUTH_NAME = "WECHAT_AUTH";
        public static final String FACEBOOK_AUTH_NAME = "FACEBOOK_AUTH";
        public static final String TWITTER_AUTH_NAME = "TWITTER_AUTH";
        public static final String MOBILE_AUTH_NAME = "MOBILE_AUTH";
        //手机号+密码
        public static final String MOBILE_PASSWORD_AUTH_NAME = "MOBILE_PASSWORD_AUTH";
        //手机号单独一键登录
        public static final String MOBILE_ONE_CLICK_AUTH_NAME = "MOBILE_ONE_CLICK_AUTH";
        //邮箱+验证码
        public static final String EMAIL_CODE_AUTH_NAME = "EMAIL_CODE_AUTH";
        //邮箱+密码
        public static final String EMAIL_PASSWORD_AUTH_NAME = "EMAIL_PASSWORD_AUTH";
        public static final String TOURIST_AUTH_NAME = "TOURIST_AUTH";
    }


}
