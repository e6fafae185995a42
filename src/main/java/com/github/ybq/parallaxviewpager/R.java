package com.github.ybq.parallaxviewpager;

public final class R {
    public static final class attr {
        public static final int interpolator = 2130772388;
        public static final int left_shadow = 2130772390;
        public static final int mode = 2130772386;
        public static final int outset = 2130772387;
        public static final int right_shadow = 2130772391;
        public static final int shadow_width = 2130772389;
    }

    public static final class id {
        public static final int left_overlay = 2131689576;
        public static final int none = 2131689512;
        public static final int right_overlay = 2131689577;
    }

    public static final class styleable {
        public static final int[] ParallaxViewPager = new int[]{R.attr.mode, R.attr.outset, R.attr.interpolator, R.attr.shadow_width, R.attr.left_shadow, R.attr.right_shadow};
        public static final int ParallaxViewPager_interpolator = 2;
        public static final int ParallaxViewPager_left_shadow = 4;
        public static final int ParallaxViewPager_mode = 0;
        public static final int ParallaxViewPager_outset = 1;
        public static final int ParallaxViewPager_right_shadow = 5;
        public static final int ParallaxViewPager_shadow_width = 3;
    }
}
