// Stand-in for CameraX's ImageAnalysis: once bound, its analyzer is fed YUV_420_888 frames of a still image (setStillImage, or the file named by the system property "camera.still.image"), the next one after the last is closed.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    private static final long FRAME_MILLIS = 100;
    private static volatile Bitmap stillImage;
    private Executor executor;
    private Analyzer analyzer;

    public interface Analyzer {
        void analyze(ImageProxy image);

        default int getTargetCoordinateSystem() {
            return 0;
        }

        default Size getTargetResolutionOverride() {
            return null;
        }

        default void updateTransform(Matrix matrix) {
        }
    }

    public static final class Builder {
        /**
         * The requested resolution is ignored in this stub, so frames keep the still image's own
         * size; CameraX instead picks a camera output size close to the target.
         */
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        /**
         * The strategy is ignored here. The next frame is only scheduled when the current one is
         * closed, so at most one frame is ever in flight.
         */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }

    public static void setStillImage(Bitmap bitmap) {
        stillImage = bitmap;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    @Override
    public void onBind(LifecycleOwner owner) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                Lifecycle.State state = owner.getLifecycle().getCurrentState();
                if (state == Lifecycle.State.DESTROYED) return;
                String path = System.getProperty("camera.still.image");
                if (stillImage == null && path != null) stillImage = BitmapFactory.decodeFile(path);
                Bitmap still = stillImage;
                if (analyzer == null || still == null || !state.isAtLeast(Lifecycle.State.STARTED)) {
                    main.postDelayed(this, FRAME_MILLIS);
                    return;
                }
                Analyzer target = analyzer;
                ImageProxy frame = new Frame(new StillFrame(still), () -> main.postDelayed(this, FRAME_MILLIS));
                executor.execute(() -> target.analyze(frame));
            }
        });
    }

    private static final class Frame implements ImageProxy {
        private final Image image;
        private final Runnable onClose;
        private boolean closed;

        Frame(Image image, Runnable onClose) {
            this.image = image;
            this.onClose = onClose;
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public ImageInfo getImageInfo() {
            // Rotation is always 0 in this stub, unlike CameraX, which reports the rotation
            // between the sensor and the target.
            return () -> 0;
        }

        @Override
        public synchronized void close() {
            if (closed) return;
            closed = true;
            onClose.run();
        }
    }

    private static final class StillFrame extends Image {
        private final int width;
        private final int height;
        private final Plane[] planes;

        StillFrame(Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);
            int cw = (width + 1) / 2, ch = (height + 1) / 2;
            byte[] y = new byte[width * height], u = new byte[cw * ch], v = new byte[cw * ch];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int p = argb[row * width + col], r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                    y[row * width + col] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                    if (row % 2 == 0 && col % 2 == 0) {
                        u[row / 2 * cw + col / 2] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                        v[row / 2 * cw + col / 2] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    }
                }
            }
            planes = new Plane[]{plane(y, width), plane(u, cw), plane(v, cw)};
        }

        private static Plane plane(byte[] data, int rowStride) {
            return new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(data);
                }
            };
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            // The timestamp is always 0 here, unlike CameraX, which gives each frame the sensor's
            // capture time.
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }
}
