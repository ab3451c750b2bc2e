package app.billdetails.observers;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.richpush.RichPushParser;

import imagerequest.ImageRequestListener;
import imagetarget.ImageTarget;

/**
 * Listener for the order-placed GIF. Returning false from both callbacks lets the request continue
 * its normal handling of the target.
 */
public final class GifReadyListener implements ImageRequestListener {

	@Override
	public boolean onLoadFailed(GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
		RichPushParser.requireNotNullParameter(model, "model");
		RichPushParser.requireNotNullParameter(target, "target");
		return false;
	}

	@Override
	public boolean onResourceReady(Object o, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
		GifDrawable resource = (GifDrawable) o;
		RichPushParser.requireNotNullParameter(resource, "resource");
		RichPushParser.requireNotNullParameter(model, "model");
		RichPushParser.requireNotNullParameter(target, "target");
		RichPushParser.requireNotNullParameter(dataSource, "dataSource");
		// play the animation only once
		resource.d(1);
		return false;
	}

}
