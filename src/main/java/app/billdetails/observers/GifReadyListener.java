/*
 * Glide request listener for GIF loads. Both callbacks return false, so Glide still handles
 * failures and sets the loaded drawable on the target itself. On success the listener only adjusts
 * the GifDrawable first. The Kotlin checks require a non-null model and target, and a non-null
 * resource on success.
 */
package app.billdetails.observers;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GifReadyListener implements RequestListener {

	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
		Intrinsics.checkNotNullParameter(model, "model");
		Intrinsics.checkNotNullParameter(target, "target");
		return false;
	}

	@Override
	public boolean onResourceReady(Object o, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
		GifDrawable resource = (GifDrawable) o;
		Intrinsics.checkNotNullParameter(resource, "resource");
		Intrinsics.checkNotNullParameter(model, "model");
		Intrinsics.checkNotNullParameter(target, "target");
		Intrinsics.checkNotNullParameter(dataSource, "dataSource");
		// play the animation only once
		resource.setLoopCount(1);
		return false;
	}

}
