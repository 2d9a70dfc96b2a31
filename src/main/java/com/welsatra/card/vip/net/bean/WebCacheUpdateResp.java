package com.welsatra.card.vip.net.bean;

import java.util.List;

/**
 * The answer to the web package check: the newer version to install (none when the app is up to
 * date), whether to fetch it silently for a later start, and the hosts whose pages are served
 * from another host's files.
 */
public class WebCacheUpdateResp {
    private WebCacheConfig config;
    private boolean silent;
    private List<RedirectScheme> redirectSchemes;

    public WebCacheConfig getConfig() {
        return config;
    }

    public boolean isSilent() {
        return silent;
    }

    public List<RedirectScheme> getRedirectSchemes() {
        return redirectSchemes;
    }

    public static class RedirectScheme {
        private String originScheme;
        private String newScheme;

        public String getOriginScheme() {
            return originScheme;
        }

        public String getNewScheme() {
            return newScheme;
        }
    }
}
