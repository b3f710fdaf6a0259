// Stand-in for PictureSelector (com.luck.picture.lib): gallery and camera go to the system picker
// (ACTION_GET_CONTENT / ACTION_IMAGE_CAPTURE) for a result; obtainMultipleResult reads the picked
// images back as files; the external previews open a viewer (ACTION_VIEW) for the file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    static Context appContext;
    /** Whether the pick in progress asked for compressed copies (set by forResult). */
    static boolean compress;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only images are asked for by the app, so the mime type is always image. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    }

    /** Without an output file the camera app returns the shot as the Bitmap extra "data". */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /** The picked images as files: gallery Uris (ClipData or data) and/or a camera Bitmap "data". */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        try {
            Bitmap shot = data.getParcelableExtra("data");
            if (shot != null) {
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                result.add(new LocalMedia(file.getPath()));
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                if ("file".equals(uri.getScheme())) {
                    result.add(new LocalMedia(uri.getPath()));
                    continue;
                }
                // A content Uri is copied into a file, because callers work with paths.
                File file = new File(dir, System.currentTimeMillis() + "_" + result.size() + ".jpg");
                try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                result.add(new LocalMedia(file.getPath()));
            }
            if (compress) {
                List<String> paths = new ArrayList<>();
                for (LocalMedia media : result) paths.add(media.getPath());
                List<File> small = Luban.with(appContext)
                        .setTargetDir(new File(dir, "compress").getPath()).load(paths).get();
                for (int i = 0; i < small.size(); i++) result.get(i).setCompressPath(small.get(i).getPath());
            }
        } catch (IOException e) {
            Log.e("PictureSelector", "reading the picked images failed", e);
        }
        return result;
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        view(medias.get(position).getPath(), "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), type));
    }
}
