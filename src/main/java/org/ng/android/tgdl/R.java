package org.ng.android.tgdl;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int coordinates=0x7f060004;
        public static final int number_map=0x7f060002;
        public static final int places=0x7f060003;
        public static final int routes=0x7f060001;
        public static final int sports=0x7f060000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int cust_button=0x7f020000;
        public static final int geobus=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int pin=0x7f020003;
    }
    public static final class id {
        public static final int Direction=0x7f080004;
        public static final int ImageView01=0x7f080006;
        public static final int LinearLayout01=0x7f080005;
        public static final int ad=0x7f080002;
        public static final int mapView=0x7f080001;
        public static final int relLayout=0x7f080000;
        public static final int reportsite=0x7f080008;
        public static final int routes=0x7f080007;
        public static final int searchbttn=0x7f080003;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int routelist=0x7f030001;
        public static final int splash=0x7f030002;
        public static final int sportlist=0x7f030003;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050002;
        public static final int description=0x7f050000;
        public static final int hello=0x7f050001;
        public static final int mapskey=0x7f050003;
        public static final int menuRoutes=0x7f050005;
        public static final int msgLocator=0x7f050006;
        public static final int no=0x7f050008;
        public static final int report_site=0x7f050004;
        public static final int searchBttnTitle=0x7f050009;
        public static final int searchRouteTitle=0x7f05000a;
        public static final int searchRouteTxt=0x7f05000b;
        public static final int yes=0x7f050007;
    }
    public static final class style {
        public static final int ButtonText=0x7f040000;
    }
}
