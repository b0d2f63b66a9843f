/*
 * Shows one image whose address comes from the "url" intent extra, loading it through MyGlide into
 * ivImage with ic_problem passed as the drawable argument. If the extra is absent, the no-image
 * layout is shown and no load is started.
 */
package in.sysalor.app.bsb.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.databinding.ActivityImageViewBinding;
import in.sysalor.app.bsb.utils.MyGlide;

public class ImageViewActivity extends AppCompatActivity {

    private static final String TAG = "ImageViewActivity";
    ActivityImageViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String url = getIntent().getStringExtra("url");
        Log.d(TAG, "onCreate: " + url);
        if (url != null) {
            MyGlide.loadImage(getApplicationContext(), binding.ivImage, url, R.drawable.ic_problem, false);
        } else {
            binding.llNoImage.setVisibility(View.VISIBLE);
        }
    }
}
