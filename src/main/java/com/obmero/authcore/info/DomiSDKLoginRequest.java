/*
 * Base login request holding an activation code and a create-account flag. The provider-specific
 * login request classes inherit both, and each can be changed through its setter.
 */
package com.obmero.authcore.info;

import com.base.IPublic;

public class DomiSDKLoginRequest implements IPublic{
    
    private String activeCode;//激活码
    /**
     * It stays false unless setCreateAccount is called.
     */
    private boolean createAccount = false;
    
    
    public String getActiveCode() {
        return activeCode;
    }
    public boolean isCreateAccount() {
        return createAccount;
    }
    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }
    public void setCreateAccount(boolean createAccount) {
        this.createAccount = createAccount;
    }
    
}
