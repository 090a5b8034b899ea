// Stand-in for Facebook share content (outside SDK, not served): one picture to share.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {
    private final Bitmap bitmap;

    private SharePhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Only in this stub: a size text that ShareDialog logs for a picture.
     */
    @Override
    public String toString() {
        return bitmap == null ? "no picture" : bitmap.getWidth() + "x" + bitmap.getHeight() + " picture";
    }

    public static final class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap);
        }
    }
}
