/*
 * A Glide target that shows a notification once its bitmap has loaded. It stores the bitmap in
 * slot 0 of the array it shares with its creator, then calls showNotification with the stored
 * title, body and payload.
 */
package upload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import network.dropshop.pachistaka.model.Payload;
import network.dropshop.pachistaka.service.MyFirebaseMessagingService;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class NotificationImageTarget extends SimpleTarget<Bitmap> {
    public final MyFirebaseMessagingService service;
    public final Bitmap[] bitmaps;
    public final String title;
    public final String body;
    public final Payload payload;

    public NotificationImageTarget(MyFirebaseMessagingService service, Bitmap[] bitmaps, String title, String body, Payload payload) {
        super();
        this.service = service;
        this.bitmaps = bitmaps;
        this.title = title;
        this.body = body;
        this.payload = payload;
    }

    /**
     * Nothing is released here, so the bitmap stays in the shared array after Glide clears the
     * load.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        // The array needs at least one slot, or this line throws ArrayIndexOutOfBoundsException.
        bitmaps[0] = resource;
        service.showNotification(title, body, bitmaps[0], payload);
    }
}
