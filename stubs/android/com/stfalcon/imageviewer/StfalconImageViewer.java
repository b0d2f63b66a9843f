/*
 * Stand-in for the StfalconImageViewer library, which no registry here serves (see README).
 */
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the StfalconImageViewer library, which no registry here serves: it shows the
 * images in a plain full-screen dialog with one ImageView, filled by the caller's loader. A tap
 * moves to the next image and closes the dialog after the last one.
 */
public final class StfalconImageViewer {

    /** Puts one image into the view. */
    public interface ImageLoader<T> {
        void loadImage(ImageView imageView, T image);
    }

    private StfalconImageViewer() {
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private int position;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withStartPosition(int position) {
            this.position = position;
            return this;
        }

        /** Opens the dialog at the start position. */
        public Dialog show() {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> {
                if (++position < images.size())
                    imageLoader.loadImage(imageView, images.get(position));
                else
                    dialog.dismiss();
            });
            dialog.setContentView(imageView);
            imageLoader.loadImage(imageView, images.get(position));
            dialog.show();
            return dialog;
        }
    }
}
