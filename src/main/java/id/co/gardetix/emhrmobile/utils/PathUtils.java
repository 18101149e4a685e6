/*
 * Resolves a Uri from a picker to a local file path in one of three ways, tried in order. A file
 * Uri gives its own path; otherwise the media DATA column is read when the provider still fills it
 * in; failing that, copyFileToInternalStorage copies the content into a named subfolder of the
 * app's files directory and returns the copy's path. Query errors are ignored so the next way is
 * tried, and a failed copy gives null.
 */
package id.co.gardetix.emhrmobile.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked Uri into a readable file path: directly for file Uris and media rows that still
 * expose a path, otherwise by copying the content into the app's files directory.
 */
public class PathUtils {

    public static String getPath(Context context, Uri uri) {
        // A file Uri already names a readable path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // Many providers omit the DATA column or leave it null, which falls through to
                // copying.
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        }
        // Copies go to the "picked_file" subfolder, so a later pick with the same name overwrites
        // the earlier copy.
        return copyFileToInternalStorage(context, uri, "picked_file");
    }

    public static String copyFileToInternalStorage(Context context, Uri uri, String newDirName) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Fallback name when the provider gives no display name; it may be null, which is handled
        // below.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // The display name from OpenableColumns is usually the name the user saw in the
                // picker.
                if (index >= 0) name = cursor.getString(index);
            }
        } catch (Exception ignored) {
        }
        File dir = new File(context.getFilesDir(), newDirName);
        // mkdirs creates missing parent folders as well; its result is not checked, so a failure
        // shows up when the output stream is opened.
        if (!dir.exists()) dir.mkdirs();
        // getName strips any folders from the display name, so a name such as "a/b.pdf" is written
        // as "b.pdf" inside the folder; a null name becomes "file".
        File output = new File(dir, new File(name == null ? "file" : name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // Any exception, including a null stream from openInputStream, gives null; the partly
            // written file is left in place.
            return null;
        }
        // Path of the copy inside the app's files directory.
        return output.getPath();
    }
}
