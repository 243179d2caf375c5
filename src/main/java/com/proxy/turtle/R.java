package com.proxy.turtle;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689536;
        public static final int connected = 2131689594;
        public static final int connecting = 2131689595;
        public static final int disconnected = 2131689682;
    }

    public static final class style {
        private style() {
        }

        public static final int ProxyDialog = 2131755268;
    }
}
