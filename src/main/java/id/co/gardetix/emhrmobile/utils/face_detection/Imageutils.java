/*
 * Decodes a capture or picker result into a file path and a bitmap for a listener, and writes
 * bitmaps out as JPEG files. The listener has to be set before onActivityResult runs, or that
 * result is dropped.
 */
package id.co.gardetix.emhrmobile.utils.face_detection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import id.co.gardetix.emhrmobile.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helper of the face screens: writes a bitmap to a file, and turns a capture screen's result
 * (a "pathFile" extra or a content Uri) into a path and bitmap for the attachment callback.
 */
public class Imageutils {
    private final Activity context;
    private ImageAttachmentListener imageAttachment_callBack;

    public interface ImageAttachmentListener {
        void image_attachment(int from, String filename, Bitmap file, Uri uri);
    }

    public Imageutils(Activity act) {
        this.context = act;
    }

    public void setImageAttachment_callBack(ImageAttachmentListener imageAttachment_callBack) {
        this.imageAttachment_callBack = imageAttachment_callBack;
    }

    /**
     * Cancelled results, results with no intent and results that arrive before a listener is set
     * all return quietly. The request code is passed on as the callback's from value, so the
     * listener can tell which screen answered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || imageAttachment_callBack == null) {
            return;
        }
        Uri uri = data.getData();
        String path = data.getStringExtra("pathFile");
        // A pathFile extra takes precedence over the Uri, which is resolved to a path only when
        // that extra is absent.
        if (path == null && uri != null) {
            path = PathUtils.getPath(context, uri);
        }
        // decodeFile returns null for a file it cannot decode, so the listener may receive a path
        // with a null bitmap, or null for both when no path was found.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        imageAttachment_callBack.image_attachment(requestCode, path, bitmap, uri);
    }

    public boolean store_image(File file, Bitmap bmp) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stream closes whether compress succeeds or not, and an IOException while opening
            // or writing becomes false.
            return bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
