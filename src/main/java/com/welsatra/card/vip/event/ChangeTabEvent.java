package com.welsatra.card.vip.event;

/**
 * A web page's status bar request, sent on EventBus to the page's own fragment: a bar color,
 * dark title icons, or back to the transparent full-screen bar. Only what was set is applied.
 */
public class ChangeTabEvent {

    private Integer statusBar;
    private Boolean titleDark;
    private Boolean fullScreen;

    public void setColor(int color) {
        statusBar = color;
    }

    public void setDark(boolean dark) {
        titleDark = dark;
    }

    public void setRestore(boolean restore) {
        fullScreen = restore;
    }

    public boolean hasStatusBar() {
        return statusBar != null;
    }

    public int getStatusBar() {
        return statusBar;
    }

    public boolean hasTitleDark() {
        return titleDark != null;
    }

    public boolean getTitleDark() {
        return titleDark;
    }

    public boolean hasFullScreen() {
        return fullScreen != null;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }
}
