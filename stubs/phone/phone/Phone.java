/*
 * Phone stand-in: launches the app's launcher activity under Robolectric as a phone would, starts
 * the activities the app starts, closes those that finish, lets the main looper's clock move on in
 * step with real time, gives SurfaceViews their surfaces (PhoneSurfaceView), takes touches and keys,
 * and reports activities, dialogs, toasts and the app's log lines.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Phone {
    private final PrintStream out;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Dialog> seenDialogs = new HashSet<>();
    private final ConcurrentLinkedQueue<String> logLines = new ConcurrentLinkedQueue<>();
    private boolean foreground = true;
    private int toasts;
    private String lastLog;
    private int repeats;
    private long lastIdle = System.nanoTime();

    public Phone(PrintStream out) {
        this.out = out;
        ShadowLog.stream = new PrintStream(new LineCollector(), true);
        shadowOf(app).checkActivities(true);
        toasts = ShadowToast.shownToastCount();
    }

    /** Starts the launcher activity, as a tap on the app's icon does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        lastIdle = System.nanoTime();
        Activity launched = current();
        // As on a phone, the app's first window is up before anything else happens.
        pumpUntil(() -> current() != launched || findAll(launched.getWindow().getDecorView(), SurfaceView.class,
                new ArrayList<>()).stream().allMatch(view -> surface(view).isCreated()), 5000);
        return launched;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public boolean isRunning() {
        return !stack.isEmpty();
    }

    /** Lets ms of real time pass, the main looper's clock moving on with it. */
    public void pump(long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        do {
            try {
                Thread.sleep(Math.max(0, Math.min(10, (end - System.nanoTime()) / 1_000_000L)));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            poll();
        } while (System.nanoTime() < end && isRunning());
    }

    /** Lets real time pass until the condition holds or ms have passed; tells whether it holds. */
    public boolean pumpUntil(java.util.function.BooleanSupplier condition, long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            pump(10);
        }
        return condition.getAsBoolean();
    }

    public void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        dispatch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        pump(60);
        dispatch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        pump(60);
    }

    private void dispatch(MotionEvent event) {
        if (current() != null) {
            // Touches go to the current activity's window even while a dialog is showing. On a
            // phone the topmost window, here the dialog, would receive them.
            current().dispatchTouchEvent(event);
        }
        event.recycle();
    }

    public void back() {
        Dialog dialog = openDialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(event);
            } else if (current() != null) {
                current().dispatchKeyEvent(event);
            }
        }
        pump(100);
    }

    /** The app leaves the foreground (Home). */
    public void home() {
        if (foreground && isRunning()) {
            foreground = false;
            // Only pause and stop are called here. On a phone, moving to the background also calls
            // the activity's onSaveInstanceState.
            top().pause().stop();
            destroySurfaces(current());
        }
        pump(100);
    }

    /** The app comes back to the foreground. */
    public void comeBack() {
        if (!foreground && isRunning()) {
            foreground = true;
            top().restart().resume().visible();
        }
        pump(200);
    }

    public Dialog openDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    public void type(String text) {
        EditText field = openDialog() == null ? null : find(openDialog().getWindow().getDecorView(), EditText.class);
        if (field == null) {
            throw new IllegalStateException("no open dialog with a text field");
        }
        field.setText(text);
        pump(50);
    }

    public void button(boolean positive) {
        Dialog dialog = openDialog();
        if (!(dialog instanceof AlertDialog)) {
            throw new IllegalStateException("no open dialog");
        }
        ((AlertDialog) dialog).getButton(positive ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        pump(150);
    }

    /** The screen as shown: each surface's last frame, the activity's views over it, then an open dialog. */
    public Bitmap screenshot() {
        View decor = current().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.BLACK);
        for (SurfaceView view : findAll(decor, SurfaceView.class, new ArrayList<>())) {
            Bitmap frame = surface(view).frame();
            if (frame != null) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                canvas.drawBitmap(frame, at[0], at[1], null);
            }
        }
        View content = current().findViewById(android.R.id.content);
        drawView(canvas, content);
        Dialog dialog = openDialog();
        if (dialog != null) {
            drawView(canvas, dialog.getWindow().getDecorView());
        }
        return shot;
    }

    private static void drawView(Canvas canvas, View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap layer = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(layer));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getParent() == null || !(view.getParent() instanceof View)) {
            at[0] = (canvas.getWidth() - view.getWidth()) / 2;
            at[1] = (canvas.getHeight() - view.getHeight()) / 2;
        }
        canvas.drawBitmap(layer, at[0], at[1], null);
    }

    public void shot(String file) throws IOException {
        try (FileOutputStream stream = new FileOutputStream(file)) {
            screenshot().compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** Ends the session: the app leaves the foreground and its activities are destroyed. */
    public void close() {
        if (foreground && isRunning()) {
            top().pause().stop();
        }
        while (isRunning()) {
            ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
            destroySurfaces(top.get());
            top.destroy();
        }
        flushLogs();
        ShadowLog.stream = null;
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : top();
        if (previous != null) {
            previous.pause();
        }
        // Every started intent pushes a new activity, and launch flags are ignored. Android
        // honours flags such as FLAG_ACTIVITY_CLEAR_TOP.
        stack.add(Robolectric.buildActivity(type, intent).setup());
        say("activity started: " + type.getSimpleName());
        if (previous != null) {
            destroySurfaces(previous.get());
            previous.stop();
        }
    }

    private void poll() {
        // The clock moves on by the real time since the last poll; the time the app's tasks take
        // here is left out, so a delay that a slow task posts still runs after that task, as on a phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(System.nanoTime() - lastIdle));
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                boolean wasTop = controller == top();
                if (wasTop && foreground) {
                    controller.pause().stop();
                }
                destroySurfaces(controller.get());
                controller.destroy();
                stack.remove(controller);
                say("activity finished: " + controller.get().getClass().getSimpleName());
                if (wasTop && foreground && isRunning()) {
                    top().restart().resume();
                }
            }
        }
        if (foreground && isRunning()) {
            for (SurfaceView view : findAll(current().getWindow().getDecorView(), SurfaceView.class, new ArrayList<>())) {
                if (!surface(view).isCreated() && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
                    surface(view).create();
                }
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && seenDialogs.add(dialog)) {
                say("dialog: " + describe(dialog));
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            say("toast: " + ShadowToast.getTextOfLatestToast());
        }
        flushLogs();
        lastIdle = System.nanoTime();
    }

    private static String describe(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        TextView message = dialog.findViewById(android.R.id.message);
        text.append('"').append(message == null ? "" : message.getText()).append('"');
        if (find(dialog.getWindow().getDecorView(), EditText.class) != null) {
            text.append(" [text field]");
        }
        if (dialog instanceof AlertDialog) {
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                android.widget.Button button = ((AlertDialog) dialog).getButton(which);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    text.append(which == AlertDialog.BUTTON_POSITIVE ? " positive: " : " negative: ").append(button.getText());
                }
            }
        }
        return text.toString();
    }

    private void destroySurfaces(Activity activity) {
        for (SurfaceView view : findAll(activity.getWindow().getDecorView(), SurfaceView.class, new ArrayList<>())) {
            if (surface(view).isCreated()) {
                surface(view).destroy();
            }
        }
    }

    private static PhoneSurfaceView.Screen surface(SurfaceView view) {
        return ((PhoneSurfaceView) Shadow.extract(view)).screen();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        List<T> found = findAll(root, type, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T extends View> List<T> findAll(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                findAll(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private void flushLogs() {
        String line;
        while ((line = logLines.poll()) != null) {
            if (line.equals(lastLog)) {
                repeats++;
                continue;
            }
            endRepeats();
            out.println("log " + line);
            lastLog = line;
        }
        ShadowLog.clear();
    }

    private void endRepeats() {
        if (repeats > 0) {
            out.println("log (the line above " + repeats + " more times)");
            repeats = 0;
        }
    }

    private static boolean fromApp(StackTraceElement[] stack) {
        int caller = stack.length;
        for (int i = stack.length - 1; i >= 0; i--) {
            if (stack[i].getClassName().equals("android.util.Log")) {
                caller = i + 1;
                break;
            }
        }
        return caller < stack.length
                && !stack[caller].getClassName().matches("(android|androidx|com\\.android|org\\.robolectric|java|dalvik)\\..*");
    }

    public void say(String line) {
        flushLogs();
        endRepeats();
        lastLog = null;
        out.println(line);
    }

    /** Gathers the lines ShadowLog prints for the app's own Log calls. */
    private class LineCollector extends OutputStream {
        private final ByteArrayOutputStream line = new ByteArrayOutputStream();

        @Override
        public synchronized void write(int b) {
            if (b == '\n') {
                if (fromApp(Thread.currentThread().getStackTrace())) {
                    logLines.add(line.toString());
                }
                line.reset();
            } else {
                line.write(b);
            }
        }
    }
}
