package com.sytera.stickmanstunts;

public final class R {

    public static final class drawable {
        public static final int bigad = 0x7f020000;
        public static final int close = 0x7f020001;
        public static final int closebutton = 0x7f020002;
        public static final int download = 0x7f020003;
        public static final int gradient = 0x7f020004;
        public static final int ic_launcher = 0x7f020005;
        public static final int loading = 0x7f020006;
        public static final int promowindow = 0x7f020007;
        public static final int splash = 0x7f020008;
        public static final int title = 0x7f020009;
    }

    public static final class raw {
        public static final int arrow = 0x7f030000;
        public static final int bell = 0x7f030001;
        public static final int bgm = 0x7f030002;
        public static final int click = 0x7f030003;
        public static final int coin = 0x7f030004;
        public static final int go = 0x7f030005;
        public static final int rail = 0x7f030006;
        public static final int ready = 0x7f030007;
        public static final int rock = 0x7f030008;
        public static final int scream = 0x7f030009;
        public static final int sword = 0x7f03000a;
        public static final int token = 0x7f03000b;
    }

    public static final class string {
        public static final int app_name = 0x7f040000;
    }

    public static final class attr {
    }
}
