/*
 * Shows a live back-camera preview, lets the user freeze the current preview frame, review it, and
 * hand it back to the screen that started this one. The camera is bound in onResume once the
 * ProcessCameraProvider future completes. The capture button copies a bitmap from the PreviewView
 * into resultBmp and opens a review panel. Accept stores that bitmap on the application object
 * through setResultBmp and returns RESULT_OK with the "index" extra echoed from the launching
 * intent, so the bitmap itself never travels in the result intent. Close returns RESULT_CANCELED
 * instead.
 */
package in.sysalor.app.bsb.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.databinding.ActivityCaptureImageBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class CaptureImageActivity extends AppCompatActivity {

    Preview preview;
    Camera camera;
    ActivityCaptureImageBinding binding;
    private ImageCapture imageCapture;
    /**
     * Last frame copied from the preview; the capture listener writes it and the accept listener
     * reads it.
     */
    Bitmap resultBmp;
    /**
     * Value of the launching intent's "index" extra, which may be null, returned unchanged so the
     * caller can tell which image slot the result is for.
     */
    private String index;
    private AppClass app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        app = (AppClass) getApplication();
        index = getIntent().getStringExtra("index");
        File croppedImage = new File("img.jpg");

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "NewImage");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/CameraX-Image");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener runs on the main executor, so binding to the lifecycle and touching the
        // preview view both happen on the UI thread.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                preview = new Preview.Builder().build();

                imageCapture = new ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build();

                CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();

                // This block runs again on every resume and builds new Preview and ImageCapture
                // objects, so use cases bound on an earlier resume are cleared before the new ones
                // are bound.
                cameraProvider.unbindAll();
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);

                // Frames reach previewView only after this surface provider is set, and getBitmap
                // in the capture listener depends on those frames.
                preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
            } catch (InterruptedException | ExecutionException | IllegalArgumentException e) {
            }
        }, ContextCompat.getMainExecutor(this));

        binding.close.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        // The pattern gives a 14-digit name, to which ".jpg" is appended; getBatchDirectoryName
        // also creates the folder if it is missing.
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        File croppedImage = new File(getBatchDirectoryName(), mDateFormat.format(new Date()) + ".jpg");


        binding.capture.setOnClickListener(v -> {
            // The image is taken from the on-screen preview, not through imageCapture, so its size
            // matches the PreviewView. getBitmap gives null until a preview frame has been shown,
            // so a capture before that leaves the review panel closed.
            resultBmp = binding.previewView.getBitmap();
            if (resultBmp == null) return;
            binding.clCaptured.setVisibility(View.VISIBLE);
            binding.captured.setImageBitmap(resultBmp);
        });

        binding.clCaptured.setOnClickListener(v -> {

        });
        // The caller receives the bitmap through the application object; only index is put in the
        // result intent.
        binding.accept.setOnClickListener(v -> {
            app.setResultBmp(resultBmp);
            Intent i = new Intent();
            i.putExtra("index", index);
            setResult(RESULT_OK, i);
            finish();

        });
        binding.reject.setOnClickListener(v -> {
            // Hiding the panel keeps resultBmp; the next capture overwrites it.
            binding.clCaptured.setVisibility(View.GONE);
        });
    }

    /**
     * Builds "<external storage root>/images", creates it with any missing parents if it does not
     * exist, and returns the path whether or not creation succeeded.
     */
    public String getBatchDirectoryName() {

        String app_folder_path = Environment.getExternalStorageDirectory().toString() + "/images";
        File dir = new File(app_folder_path);
        if (!dir.exists() && !dir.mkdirs()) {
        }
        return app_folder_path;
    }
}
