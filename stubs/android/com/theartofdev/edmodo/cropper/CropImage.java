// Stand-in for Android Image Cropper's CropImage (com.theartofdev.edmodo.cropper), with the members
// the app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_ERROR = "crop_error";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        // The library reads a parcelable result extra instead; this wraps the Intent itself.
        return data == null ? null : new ActivityResult(data);
    }

    public static final class ActivityBuilder {
        private final Uri uri;
        private int aspectX = 1;
        private int aspectY = 1;

        ActivityBuilder(Uri uri) {
            this.uri = uri;
        }

        /**
         * Unlike the library, values of zero or less are not rejected here.
         */
        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).setData(this.uri)
                    .putExtra(EXTRA_ASPECT_X, this.aspectX).putExtra(EXTRA_ASPECT_Y, this.aspectY),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Intent data;

        ActivityResult(Intent data) {
            this.data = data;
        }

        public Uri getUri() {
            return this.data.getData();
        }

        public Exception getError() {
            return (Exception) this.data.getSerializableExtra(EXTRA_ERROR);
        }
    }
}
