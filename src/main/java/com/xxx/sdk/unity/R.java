package com.xxx.sdk.unity;

public final class R {

    private R() {
    }

    /**
     * 字符串资源
     */
    public static final class string {
        public static final int identifier_hiad_str_2 = 2131230731;
        public static final int identifier_hiad_str_3 = 2131230732;

        private string() {
        }
    }

    /**
     * drawable 资源
     */
    public static final class drawable {
        public static final int button_shape_blue = 2130968579;
        public static final int button_shape_gray = 2130968580;
        public static final int dialog_privacy_shape = 2130968581;

        private drawable() {
        }
    }

    /**
     * id 资源
     */
    public static final class id {
        public static final int btn_agree = 2131034113;
        public static final int btn_disagree = 2131034116;
        public static final int ll_btn_bottom = 2131034212;
        public static final int tv_content = 2131034232;
        public static final int tv_title = 2131034233;

        private id() {
        }
    }

    /**
     * layout 资源
     */
    public static final class layout {
        public static final int dialog_privacy_show = 2131099649;

        private layout() {
        }

    }
    }
