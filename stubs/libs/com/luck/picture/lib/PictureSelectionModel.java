// Stand-in for PictureSelector's selection model: the options the app sets before forResult. The
// system picker has no crop, frame, rotation, span or count settings, so those are accepted only.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;
    private int mode = PictureConfig.SINGLE;
    private int max = 1;
    private boolean compress;

    PictureSelectionModel(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public PictureSelectionModel selectionMode(int mode) {
        this.mode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        this.max = max;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean drag) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public void forResult(int requestCode) {
        // Only whether several images may be picked follows from max. The count itself is never
        // capped, so the system picker can return more than maxSelectNum, unlike PictureSelector,
        // which stops the user at that number.
        if (mode == PictureConfig.MULTIPLE && max > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        PictureSelector.compress = compress;
        activity.startActivityForResult(intent, requestCode);
    }
}
