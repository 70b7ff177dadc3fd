/*
 * Runs a one-shot image request: start chooses the gallery or camera path, and each path registers
 * a fresh launcher under a unique key with the activity's result registry, launches it, and
 * unregisters it inside its own callback. The camera path may first run a permission request that
 * chains into the capture. A gallery pick is passed on as its content Uri, while a camera preview
 * bitmap is written to a cache file whose file Uri is passed on. Both results reach the image
 * listener through deliverImage.
 */
package com.drarerex.imagepicker;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Picks one image, from the gallery or from the camera, through the system's intents, and hands
 * its Uri to the OnImageReceivedListener. The results come back through the activity's result
 * registry, so the activity needs no onActivityResult handling.
 */
public class PickerBuilder {

    public static final int SELECT_FROM_GALLERY = 0;
    public static final int SELECT_FROM_CAMERA = 1;

    /**
     * Shared by all builders, so every registration key is unique within the process and registry
     * entries never collide.
     */
    private static final AtomicInteger REQUEST_COUNTER = new AtomicInteger();

    private final ComponentActivity activity;
    private final int type;
    private OnImageReceivedListener onImageReceivedListener;
    private OnPermissionRefusedListener onPermissionRefusedListener;
    @ColorRes
    private int cropScreenColor;

    /**
     * @param type SELECT_FROM_GALLERY or SELECT_FROM_CAMERA
     */
    public PickerBuilder(ComponentActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * The color of the crop screen. The picked image is handed on uncropped, so it is only kept.
     */
    public PickerBuilder setCropScreenColor(@ColorRes int cropScreenColor) {
        this.cropScreenColor = cropScreenColor;
        return this;
    }

    public PickerBuilder setOnImageReceivedListener(OnImageReceivedListener onImageReceivedListener) {
        this.onImageReceivedListener = onImageReceivedListener;
        return this;
    }

    public PickerBuilder setOnPermissionRefusedListener(OnPermissionRefusedListener onPermissionRefusedListener) {
        this.onPermissionRefusedListener = onPermissionRefusedListener;
        return this;
    }

    /**
     * Opens the picker. The camera asks for its permission first when the app declares it; a
     * refusal goes to the OnPermissionRefusedListener. Cancelling the picker reports nothing.
     */
    public void start() {
        if (type == SELECT_FROM_CAMERA) {
            // The platform checks the camera grant for capture intents only when the app declares
            // the permission, so an undeclared CAMERA goes straight to the capture and a declared
            // one needs a runtime grant first.
            if (!isPermissionDeclared(Manifest.permission.CAMERA)
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                requestCameraPermission();
            }
        } else {
            pickFromGallery();
        }
    }

    private void pickFromGallery() {
        final String key = nextKey();
        // A one-element array lets the callback reach the launcher that register returns, since
        // the lambda is created before that launcher exists.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String> contentLauncher = activity.getActivityResultRegistry()
                .register(key, new ActivityResultContracts.GetContent(), uri -> {
                    // Unregistering first frees the key after a single result, so each launcher is
                    // used at most once.
                    launcher[0].unregister();
                    if (uri != null) {
                        deliverImage(uri);
                    }
                });
        launcher[0] = contentLauncher;
        contentLauncher.launch("image/*");
    }

    private void takePicture() {
        final String key = nextKey();
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Void> pictureLauncher = activity.getActivityResultRegistry()
                .register(key, new ActivityResultContracts.TakePicturePreview(), bitmap -> {
                    launcher[0].unregister();
                    if (bitmap != null) {
                        deliverImage(saveToCache(bitmap));
                    }
                });
        launcher[0] = pictureLauncher;
        pictureLauncher.launch(null);
    }

    private void requestCameraPermission() {
        final String key = nextKey();
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String> permissionLauncher = activity.getActivityResultRegistry()
                .register(key, new ActivityResultContracts.RequestPermission(), isGranted -> {
                    launcher[0].unregister();
                    if (isGranted) {
                        // A grant goes straight into the capture, through a new registration with
                        // its own key.
                        takePicture();
                    } else if (onPermissionRefusedListener != null) {
                        onPermissionRefusedListener.onPermissionRefused();
                    }
                });
        launcher[0] = permissionLauncher;
        permissionLauncher.launch(Manifest.permission.CAMERA);
    }

    private void deliverImage(Uri imageUri) {
        if (onImageReceivedListener != null) {
            onImageReceivedListener.onImageReceived(imageUri);
        }
    }

    /**
     * The camera's picture as a JPEG file in the cache directory.
     */
    private Uri saveToCache(Bitmap bitmap) {
        // The file lives in the app's cache directory, which the system may clear; Uri.fromFile
        // below gives a file: Uri pointing at it.
        File imageFile = new File(activity.getCacheDir(), "picker_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            // Quality 90 on the JPEG scale of 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        } catch (IOException e) {
            // A write failure is rethrown unchecked from the result callback instead of being
            // reported to a listener.
            throw new IllegalStateException("Could not store the picture", e);
        }
        return Uri.fromFile(imageFile);
    }

    private boolean isPermissionDeclared(String permission) {
        try {
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest lists no permissions, so that case
            // counts as not declared.
            return packageInfo.requestedPermissions != null
                    && Arrays.asList(packageInfo.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package can't be looked up, the permission counts as undeclared and
            // the camera opens without a request.
            return false;
        }
    }

    private static String nextKey() {
        // Example: the third registration in the process gets the key PickerBuilder#3.
        return "PickerBuilder#" + REQUEST_COUNTER.incrementAndGet();
    }

    public interface OnImageReceivedListener {
        void onImageReceived(Uri imageUri);
    }

    public interface OnPermissionRefusedListener {
        void onPermissionRefused();
    }
}
