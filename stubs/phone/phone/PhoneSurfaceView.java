/*
 * Phone stand-in, screen part: a Robolectric shadow of SurfaceView whose holder gives a canvas over
 * a bitmap of the view's laid-out size. Phone fires its callbacks once the view is laid out in a
 * shown activity, and reads the last posted frame for screenshots.
 */
package phone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class PhoneSurfaceView extends ShadowSurfaceView {
    private final Screen screen = new Screen();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return screen;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return screen;
    }

    public Screen screen() {
        return screen;
    }

    public class Screen extends FakeSurfaceHolder {
        private volatile boolean created;
        private Bitmap back;
        private Bitmap front;
        private final Object frontLock = new Object();

        public boolean isCreated() {
            return created;
        }

        void create() {
            created = true;
            for (SurfaceHolder.Callback callback : getCallbacks()) {
                callback.surfaceCreated(this);
                callback.surfaceChanged(this, PixelFormat.RGBA_8888, realView.getWidth(), realView.getHeight());
            }
        }

        void destroy() {
            for (SurfaceHolder.Callback callback : getCallbacks()) {
                callback.surfaceDestroyed(this);
            }
            created = false;
        }

        @Override
        public Canvas lockCanvas() {
            if (!created || realView.getWidth() <= 0 || realView.getHeight() <= 0) {
                return null;
            }
            if (back == null || back.getWidth() != realView.getWidth() || back.getHeight() != realView.getHeight()) {
                back = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
            }
            return new Canvas(back);
        }

        /**
         * Posts whatever was last drawn into the back bitmap and never looks at the canvas
         * argument, unlike Android, whose Surface throws IllegalArgumentException when the canvas
         * is not the one that lockCanvas returned.
         */
        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (frontLock) {
                if (front == null || front.getWidth() != back.getWidth() || front.getHeight() != back.getHeight()) {
                    front = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
                }
                front.eraseColor(0);
                new Canvas(front).drawBitmap(back, 0, 0, null);
            }
        }

        /** The last posted frame, or null before the first. */
        public Bitmap frame() {
            synchronized (frontLock) {
                return front == null ? null : front.copy(Bitmap.Config.ARGB_8888, false);
            }
        }
    }
}
