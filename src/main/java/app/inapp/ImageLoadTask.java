/*
 * Loads an image file as a bitmap into an ImageView through Glide, as a Runnable that can be
 * posted to run later. Mode 0 loads the file as it is. Any other mode also downsamples with
 * CENTER_OUTSIDE and applies ImageTransformation before display. A load failure inside either
 * branch is logged rather than thrown.
 */
package app.inapp;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import logging.Logger;
import transform.ImageTransformation;

import java.io.File;
import java.util.Objects;

public final class ImageLoadTask implements Runnable {
    public final ViewEngine viewEngine;
    public final File file;
    public final ImageView imageView;
    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ViewEngine engine = viewEngine;
                File file = this.file;
                ImageView imageView = this.imageView;
                // This check sits outside the try, so a null engine throws NullPointerException to
                // the caller instead of being logged.
                Objects.requireNonNull(engine);
                try {
                    com.bumptech.glide.Glide.with(engine.context).asBitmap().load(file).into(imageView);
                } catch (Exception e) {
                    Logger.printError("InApp_5.2.0_ViewEngine styleContainer() : ", e);
                }
            }
            break;
            default: {
                ViewEngine engine = viewEngine;
                File file = this.file;
                ImageView imageView = this.imageView;
                Objects.requireNonNull(engine);
                try {
                    RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(engine.context).asBitmap().load(file);
                    // The builder is checked before downsample and transform are chained onto it.
                    // CENTER_OUTSIDE decodes the image no smaller than the view in either
                    // dimension.
                    Objects.requireNonNull(requestBuilder);
                    ((RequestBuilder) requestBuilder.downsample(DownsampleStrategy.CENTER_OUTSIDE)
                            .transform(new ImageTransformation())).into(imageView);
                } catch (Exception e) {
                    Logger.printError("InApp_5.2.0_ViewEngine styleContainer() : ", e);
                }
            }
            break;
        }
    }

    public ImageLoadTask(ViewEngine viewEngine, File file, ImageView imageView, int mode) {
        this.mode = mode;
        this.viewEngine = viewEngine;
        this.file = file;
        this.imageView = imageView;
    }
}
