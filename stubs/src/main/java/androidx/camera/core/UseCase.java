// Stand-in for CameraX's UseCase: onBind is what ProcessCameraProvider.bindToLifecycle starts.
package androidx.camera.core;

import androidx.lifecycle.LifecycleOwner;

public abstract class UseCase {
    UseCase() {
    }

    public void onBind(LifecycleOwner owner) {
    }
}
