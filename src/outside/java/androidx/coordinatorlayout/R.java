package androidx.coordinatorlayout;

public final class R {

    public static final class attr {
        public static int coordinatorLayoutStyle = 2130968965;
        public static int keylines = 2130969417;
        public static int layout_anchor = 2130969535;
        public static int layout_anchorGravity = 2130969536;
        public static int layout_behavior = 2130969537;
        public static int layout_dodgeInsetEdges = 2130969586;
        public static int layout_insetEdge = 2130969596;
        public static int layout_keyline = 2130969597;
        public static int statusBarBackground = 2130970145;

        private attr() {
        }
    }

    public static final class id {
        public static int bottom = 2131427523;
        public static int end = 2131427731;
        public static int left = 2131428771;
        public static int none = 2131429317;
        public static int right = 2131429418;
        public static int start = 2131429560;
        public static int top = 2131429643;

        private id() {
        }
    }

    public static final class style {
        public static int Widget_Support_CoordinatorLayout = 2132149608;

        private style() {
        }
    }

    public static final class styleable {
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int[] CoordinatorLayout = {2130969417, 2130970145};
        public static int[] CoordinatorLayout_Layout = {16842931, 2130969535, 2130969536, 2130969537, 2130969586, 2130969596, 2130969597};

        private styleable() {
        }
    }

    private R() {
    }
}
