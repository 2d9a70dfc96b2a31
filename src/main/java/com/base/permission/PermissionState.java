/*
 * Holds an int state through its getter and setter; the other three setters store nothing.
 */
package com.base.permission;

public class PermissionState {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPermissions(String[] permissions) {

    }

    public void setShowRationale(boolean showRationale) {
    }

    public void setCancelable(boolean cancelable) {

    }
}
