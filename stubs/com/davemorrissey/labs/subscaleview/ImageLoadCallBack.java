// Stand-in for ImageLoadCallBack, a callback of a modified subsampling-scale-image-view that no
// registry serves. The served subsampling-scale-image-view 3.10.0 has no
// setImage(ImageSource, ImageLoadCallBack), so {@link #setImage} does what that overload did
// through the served view's own event listener: init() before loading, finish() when the image
// is ready or failed to load.
package com.davemorrissey.labs.subscaleview;

public interface ImageLoadCallBack {
    /** Called before the image starts loading. */
    void init();

    /** Called once the image is shown or could not be loaded. */
    void finish();

    /** setImage(source) on the view, reporting to callBack as the modified library's overload did. */
    static void setImage(SubsamplingScaleImageView view, ImageSource source, final ImageLoadCallBack callBack) {
        if (callBack != null) {
            callBack.init();
            view.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                private boolean done;

                private void finishOnce() {
                    if (!done) {
                        done = true;
                        callBack.finish();
                    }
                }

                @Override
                public void onReady() {
                    finishOnce();
                }

                @Override
                public void onImageLoadError(Exception e) {
                    finishOnce();
                }

                @Override
                public void onPreviewLoadError(Exception e) {
                    finishOnce();
                }
            });
        }
        view.setImage(source);
    }
}
