package com.mopub.cocosentryclass;

public final class R
{
    public static final class string
    {
        private string() {/* cannot be instantiated */}
        
        public static final int app_name = 0x7f110026;
    }
    private R() {/* cannot be instantiated */}
}
