package com.ch.exam;

public final class R {
    public static final class attr {
        public static final int interval=0x7f010001;
        public static final int keywords=0x7f010000;
        public static final int type=0x7f010002;
    }
    public static final class drawable {
        public static final int blue=0x7f020000;
        public static final int blueblue=0x7f020001;
        public static final int divisor_shadow=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int next=0x7f020004;
        public static final int question=0x7f020005;
        public static final int red_bg=0x7f020006;
        public static final int start=0x7f020007;
        public static final int white_bg=0x7f020008;
    }
    public static final class id {
        public static final int ad_space=0x7f060000;
        public static final int choice1=0x7f060009;
        public static final int choice2=0x7f06000a;
        public static final int choice3=0x7f06000b;
        public static final int choice4=0x7f06000c;
        public static final int choice5=0x7f06000d;
        public static final int choicegroup=0x7f060008;
        public static final int conclusionText=0x7f060003;
        public static final int content=0x7f060002;
        public static final int divisor=0x7f060007;
        public static final int gainCerty=0x7f060005;
        public static final int handover=0x7f06000f;
        public static final int last=0x7f06000e;
        public static final int next=0x7f060010;
        public static final int starbtn=0x7f060011;
        public static final int theme=0x7f060006;
        public static final int title=0x7f060001;
        public static final int tryAgain=0x7f060004;
    }
    public static final class layout {
        public static final int certificationlayout=0x7f030000;
        public static final int conclusionlayout=0x7f030001;
        public static final int questionlayout=0x7f030002;
        public static final int welcomlayout=0x7f030003;
    }
    public static final class raw {
        public static final int exam=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int start_text=0x7f050003;
        public static final int title=0x7f050001;
        public static final int welcom_text=0x7f050002;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_dianru_sdk_AdSpace. */
        public static final int[] com_dianru_sdk_AdSpace={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /** Offset of {@link com.ch.exam.R.attr#interval} in {@link #com_dianru_sdk_AdSpace}. */
        public static final int com_dianru_sdk_AdSpace_interval = 1;
        /** Offset of {@link com.ch.exam.R.attr#keywords} in {@link #com_dianru_sdk_AdSpace}. */
        public static final int com_dianru_sdk_AdSpace_keywords = 0;
        /** Offset of {@link com.ch.exam.R.attr#type} in {@link #com_dianru_sdk_AdSpace}. */
        public static final int com_dianru_sdk_AdSpace_type = 2;
    };
}
