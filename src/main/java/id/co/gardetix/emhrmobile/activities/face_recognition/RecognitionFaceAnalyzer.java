package id.co.gardetix.emhrmobile.activities.face_recognition;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

/**
 * CameraX analyzer that hands every frame to RecognitionFaceActivity.processFrame, which is
 * responsible for closing the frame.
 */
public final class RecognitionFaceAnalyzer implements ImageAnalysis.Analyzer {
    public final RecognitionFaceActivity activity;

    public RecognitionFaceAnalyzer(RecognitionFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        this.activity.processFrame(imageProxy);
    }

    /**
     * The three overrides below forward to the Analyzer defaults and change nothing in this class.
     */
    @Override
    public int getTargetCoordinateSystem() {
        return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
    }

    @Override
    public Size getTargetResolutionOverride() {
        return ImageAnalysis.Analyzer.super.getTargetResolutionOverride();
    }

    @Override
    public void updateTransform(Matrix matrix) {
        ImageAnalysis.Analyzer.super.updateTransform(matrix);
    }
}
