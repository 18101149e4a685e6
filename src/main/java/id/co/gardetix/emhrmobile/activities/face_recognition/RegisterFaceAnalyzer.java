package id.co.gardetix.emhrmobile.activities.face_recognition;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.u_2;

/**
 * CameraX analyzer that hands every frame to RegisterFaceActivity.processFrame. Closing the
 * ImageProxy is left to that method.
 */
public final class RegisterFaceAnalyzer implements ImageAnalysis.Analyzer {
    public final RegisterFaceActivity activity;

    public RegisterFaceAnalyzer(RegisterFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        RegisterFaceActivity.processFrame(this.activity, imageProxy);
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
