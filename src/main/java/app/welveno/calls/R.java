package app.welveno.calls;

public final class R {
    private R() {}

    public static final class string {
        public static int ww_calls_incoming_channel = 0x7f12012b;
        public static int ww_calls_ongoing_channel = 0x7f12012d;
        public static int ww_calls_incoming = 0x7f12012a;
        public static int ww_calls_video = 0x7f12012e;
        public static int ww_calls_ongoing = 0x7f12012c;
        public static int ww_calls_answer = 0x7f120128;
        public static int ww_calls_decline = 0x7f120129;

        private string() {}
    }
}
