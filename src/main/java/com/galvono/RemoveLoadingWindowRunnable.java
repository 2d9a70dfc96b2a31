package com.galvono;

final class RemoveLoadingWindowRunnable implements Runnable {
    final String adunitId;

    RemoveLoadingWindowRunnable(String adunitId) {
        this.adunitId = adunitId;
    }

    @Override
    public void run() {
        AdMasterManager.loadingWindow.remove(adunitId);
    }
}
