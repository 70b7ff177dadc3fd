package com.zalviren.carbon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalviren.carbon.stub.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric as Android would: the stubs/ backend on a loopback port (its URL in the system
 * property carbon.base_url), the manifest's launcher activity started with the launcher's intent in the Application
 * the manifest names, and every activity the app then starts built from the app's own intent, its task cleared when
 * the intent says so. The main looper runs in steps of simulated time while the app's background threads work.
 */
public final class AppDriver implements AutoCloseable {

    private final Application application;
    private final List<ActivityController<? extends Activity>> task = new ArrayList<>();
    private final List<Intent> startedIntents = new ArrayList<>();
    /** Activities started for a result, with the request code their caller is handed the result under. */
    private final java.util.Map<Activity, Integer> requestCodes = new java.util.HashMap<>();
    /** The text of the latest snackbar seen on the top activity (it leaves after its few seconds). */
    private String latestSnackbar;
    public final String baseUrl;

    public AppDriver() throws IOException {
        baseUrl = BackendServer.start(0);
        System.setProperty("carbon.base_url", baseUrl);
        application = RuntimeEnvironment.getApplication();
        // a phone's cameras: a front one and a back one
        android.hardware.camera2.CameraManager cameras = (android.hardware.camera2.CameraManager) application.getSystemService(android.content.Context.CAMERA_SERVICE);
        for (int facing : new int[]{android.hardware.camera2.CameraMetadata.LENS_FACING_FRONT, android.hardware.camera2.CameraMetadata.LENS_FACING_BACK}) {
            android.hardware.camera2.CameraCharacteristics camera = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, facing);
            shadowOf(cameras).addCamera(String.valueOf(facing), camera);
        }
    }

    /** Whether the manifest's launcher activity is in the build (it joins once everything it starts compiles). */
    public boolean launcherInBuild() {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        try {
            Class.forName(intent.getComponent().getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    public Activity launch() {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (intent == null) throw new IllegalStateException("The manifest names no launcher activity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(intent);
    }

    /** Starts an activity by its class name (fully qualified, or the simple name of a manifest activity). */
    public Activity open(String screen) {
        String className = screen.contains(".") ? screen : null;
        try {
            for (android.content.pm.ActivityInfo info : application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + screen)) className = info.name;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (className == null) throw new IllegalArgumentException("No activity " + screen + " in the manifest");
        Intent intent = new Intent().setClassName(application, className);
        Activity top = top();
        if (top != null) top.startActivity(intent);
        else application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        step();
        return top();
    }

    private Activity start(Intent intent) {
        startedIntents.add(intent);
        ShadowActivity.IntentForResult forResult = top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allowRequestedPermissions();
            return top();
        }
        if (intent.getComponent() == null) {
            // An implicit intent (a link, a share, a mail) goes to another app: it stays on record, the screen stays.
            System.out.println("[start] " + intent + " goes outside the app; staying on "
                    + (top() == null ? "nothing" : top().getClass().getSimpleName()));
            return top();
        }
        try {
            application.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // As Android refuses it (ActivityNotFoundException): the intent stays on record, the screen stays.
            System.out.println("[start] " + intent.getComponent().getClassName() + " is not declared in the manifest"
                    + " (ActivityNotFoundException); staying on " + (top() == null ? "nothing" : top().getClass().getSimpleName()));
            return top();
        }
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // The app asked for an activity that is not in the build: the intent stays on record, the screen stays.
            System.out.println("[start] " + intent.getComponent().getClassName() + " is not in the build; staying on "
                    + (top() == null ? "nothing" : top().getClass().getSimpleName()));
            return top();
        }
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        ActivityController<? extends Activity> previous = task.isEmpty() ? null : task.get(task.size() - 1);
        if (previous != null && !previous.get().isFinishing()) previous.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        if (forResult != null && forResult.requestCode >= 0) requestCodes.put(controller.get(), forResult.requestCode);
        if (clearTask) {
            for (ActivityController<? extends Activity> old : task) finish(old);
            task.clear();
        } else if (previous != null && !previous.get().isFinishing()) {
            previous.stop();
        }
        task.add(controller);
        return controller.get();
    }

    /** The system's permission dialog, answered as a user who allows what the top activity asks for. */
    private void allowRequestedPermissions() {
        Activity requester = top();
        ShadowActivity.PermissionsRequest request = shadowOf(requester).getLastRequestedPermission();
        shadowOf(application).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        System.out.println("[start] allowed " + Arrays.toString(request.requestedPermissions));
        // as Android's dispatch of the answer does, the activity may ask again afterwards
        org.robolectric.util.ReflectionHelpers.setField(requester, "mHasCurrentPermissionsRequest", false);
        requester.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void finish(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        if (activity.isDestroyed()) return;
        if (!activity.isFinishing()) activity.finish();
        controller.pause().stop().destroy();
    }

    /** One step: the main looper runs 50 ms of simulated time; started and finished activities are dealt with. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent next;
        while ((next = shadowOf(application).getNextStartedActivity()) != null) {
            start(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView snackbar = shown(com.google.android.material.R.id.snackbar_text);
        if (snackbar != null) latestSnackbar = snackbar.getText().toString();
        for (int i = task.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = task.get(i);
            if (controller.get().isFinishing()) {
                finish(controller);
                task.remove(i);
                Integer requestCode = requestCodes.remove(controller.get());
                if (requestCode != null && i == task.size() && i > 0) {
                    // Android hands the caller the result before it resumes
                    shadowOf(task.get(i - 1).get()).callOnActivityResult(requestCode,
                            shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());
                }
                if (i == task.size() && i > 0) task.get(i - 1).restart().resume();
            }
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Steps until the condition holds; false when it still doesn't after the given wall-clock time. */
    public boolean await(BooleanSupplier condition, Duration timeout) {
        long end = System.nanoTime() + timeout.toNanos();
        while (true) {
            step();
            if (condition.getAsBoolean()) return true;
            if (System.nanoTime() > end) return false;
        }
    }

    public Activity top() {
        return task.isEmpty() ? null : task.get(task.size() - 1).get();
    }

    public List<Intent> startedIntents() {
        return startedIntents;
    }

    public boolean started(String className) {
        for (Intent intent : startedIntents) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) return true;
        }
        return false;
    }

    /** The shown view with this id in the top activity's window, or null. */
    public <T extends View> T shown(int id) {
        Activity top = top();
        if (top == null) return null;
        T view = top.getWindow().getDecorView().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    /** Types into a shown field and clicks a shown button, as a user would. */
    public void type(int fieldId, String text) {
        EditText field = shown(fieldId);
        if (field == null) throw new IllegalStateException("No field " + resourceName(fieldId) + " on " + top());
        field.requestFocus();
        field.setText(text);
        step();
    }

    public void click(int id) {
        View view = shown(id);
        if (view == null) throw new IllegalStateException("No button " + resourceName(id) + " on " + top());
        view.performClick();
        step();
    }

    private String resourceName(int id) {
        return application.getResources().getResourceEntryName(id);
    }

    /** The texts a user sees: the top activity's window, then shown dialogs, the latest toast and snackbar. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        Activity top = top();
        if (top != null) collect(top.getWindow().getDecorView(), texts);
        // a dialog is on record once for each show(), e.g. again when its fragment starts again
        for (Dialog dialog : new java.util.LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.getWindow() != null) collect(dialog.getWindow().getDecorView(), texts);
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast() != null) {
            texts.add("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        if (latestSnackbar != null) texts.add("(snackbar) " + latestSnackbar);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null
                && ((TextInputLayout) view).getEditText() != null && ((TextInputLayout) view).getEditText().length() == 0) {
            texts.add("[" + ((TextInputLayout) view).getHint() + "]");
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                boolean password = view instanceof EditText && (((EditText) view).getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
                texts.add(password ? text.toString().replaceAll(".", "\u2022") : text.toString().trim());
            } else if (view instanceof EditText && ((EditText) view).getHint() != null && !(view.getParent().getParent() instanceof TextInputLayout)) {
                texts.add("[" + ((EditText) view).getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Draws the top activity's window, with shown dialogs centred over it, into a PNG. */
    public void writePng(File file) throws IOException {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        // a dialog is on record once for each show(), e.g. again when its fragment starts again
        for (Dialog dialog : new java.util.LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (!dialog.isShowing() || dialog.getWindow() == null) continue;
            View window = dialog.getWindow().getDecorView();
            int save = canvas.save();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Ends every activity (their presenters leave the event bus) and stops the backend. */
    @Override
    public void close() {
        for (int i = task.size() - 1; i >= 0; i--) finish(task.get(i));
        task.clear();
        shadowOf(Looper.getMainLooper()).idle();
        BackendServer.stop();
        System.clearProperty("carbon.base_url");
    }
}
