package com.huawei.ads;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int identifier_hiad_str_2 = 2131230731;
        public static final int identifier_hiad_str_3 = 2131230732;

        private string() {
        }
    }
}
