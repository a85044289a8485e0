// Stand-in for the GDT provider of the TogetherAd ad SDK (com.zalbetia.togetherad), which no
// registry serves. The ad SDK is not rebuilt: it finds no ad, so the callers' error paths run.
// Only the template-ad size setting that the app calls is kept.
package com.zalbetia.togetherad.gdt.provider;

public class GdtProvider {
    /** Settings of GDT template (native express) ads, a Kotlin object in the SDK. */
    public static final class NativeExpress {
        public static final NativeExpress INSTANCE = new NativeExpress();

        private int adWidth = -1;
        private int adHeight = -2;

        private NativeExpress() {
        }

        /** Ad size in dp; -1 means full width, -2 automatic height. */
        public void setAdSize(int width, int height) {
            adWidth = width;
            adHeight = height;
        }
    }
}
