package id.co.gardetix.emhrmobile.activities.face_recognition;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.u_2;

/**
 * CameraX analyzer that hands every frame to RecognitionFaceActivity.analyzeFrame, which is
 * responsible for closing the frame.
 */
public final class RecognitionFaceAnalyzer implements ImageAnalysis.Analyzer {
    public final RecognitionFaceActivity activity;

    public RecognitionFaceAnalyzer(RecognitionFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        RecognitionFaceActivity.analyzeFrame(this.activity, imageProxy);
    }

    /**
     * The three overrides below forward to u_2 and change nothing in this class.
     */
    @Override
    public int getTargetCoordinateSystem() {
        return u_2.a(this);
    }

    @Override
    public Size getTargetResolutionOverride() {
        return u_2.b(this);
    }

    @Override
    public void updateTransform(Matrix matrix) {
        u_2.c(this, matrix);
    }
}
