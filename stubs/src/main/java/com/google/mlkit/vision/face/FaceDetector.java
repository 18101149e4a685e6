// Stand-in for ML Kit's face detector, by a plain rule: a frame whose luma is one flat value has no face; otherwise one face bounds the pixels that differ from the top-left one.
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        Image media = image.getMediaImage();
        Image.Plane luma = media.getPlanes()[0];
        ByteBuffer y = luma.getBuffer();
        int w = media.getWidth(), h = media.getHeight();
        int background = y.get(0) & 0xff;
        int left = w, top = h, right = -1, bottom = -1;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                if ((y.get(row * luma.getRowStride() + col * luma.getPixelStride()) & 0xff) != background) {
                    left = Math.min(left, col);
                    right = Math.max(right, col + 1);
                    top = Math.min(top, row);
                    bottom = Math.max(bottom, row + 1);
                }
            }
        }
        List<Face> faces = new ArrayList<>();
        if (right >= 0) faces.add(new Face(upright(new Rect(left, top, right, bottom), w, h, image.getRotationDegrees())));
        // Detection runs on the calling thread and the task is already complete when returned; ML
        // Kit detects asynchronously.
        return Tasks.forResult(faces);
    }

    public void close() {
    }

    private static Rect upright(Rect r, int w, int h, int rotation) {
        switch (rotation) {
            case 90:
                return new Rect(h - r.bottom, r.left, h - r.top, r.right);
            case 180:
                return new Rect(w - r.right, h - r.bottom, w - r.left, h - r.top);
            case 270:
                return new Rect(r.top, w - r.right, r.bottom, w - r.left);
            default:
                return r;
        }
    }
}
