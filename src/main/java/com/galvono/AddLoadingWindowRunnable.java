package com.galvono;

final class AddLoadingWindowRunnable implements Runnable {
    final String adunitId;
    final AdUnitSetting setting;

    AddLoadingWindowRunnable(String adunitId, AdUnitSetting setting) {
        this.adunitId = adunitId;
        this.setting = setting;
    }

    @Override
    public void run() {
        AdMasterManager.loadingWindow.put(adunitId, setting);
    }
}
