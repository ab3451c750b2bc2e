/*
 * Closes the image-source chooser and starts MyDocument's camera or gallery flow according to the
 * clicked index.
 */
package listeners;

import android.content.DialogInterface;

import network.dropshop.pachistaka.ui.verification.view.MyDocument;

/** Image source choice in MyDocument: item 0 takes a photo, item 1 picks from the gallery. */
public final class ImageSourceListener implements DialogInterface.OnClickListener {
    public final MyDocument context;
    public final CharSequence[] options;

    public ImageSourceListener(MyDocument context, CharSequence[] options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The indices follow the order of the items shown, so reordering them changes which task
        // runs. Any other index only closes the chooser.
        if (which == 0) {
            context.cameraTask();
        } else if (which == 1) {
            context.galleryTask();
        }
    }
}
