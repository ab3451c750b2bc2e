/*
 * Makes a GIF loaded by Glide play one time instead of looping. Returning false from both
 * callbacks lets Glide carry on as usual: a ready drawable is still set into the target, and a
 * failed load still reaches the request's normal error handling.
 */
package network.dropshop.pachistaka.ui.product.view

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class CoinGifListener : RequestListener<GifDrawable> {
    override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // A loop count of 1 plays the animation through once and then stops.
        resource.setLoopCount(1)
        return false;
    }

    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
        return false;
    }
}
