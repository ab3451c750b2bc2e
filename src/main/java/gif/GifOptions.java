/*
 * Memory-only Glide options keyed by string: DECODE_FORMAT defaults to PREFER_ARGB_8888, and
 * DISABLE_ANIMATION defaults to false, which leaves GIF decoding enabled.
 */
package gif;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.Option;

public final class GifOptions {

    public static final Option<DecodeFormat> DECODE_FORMAT = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    DecodeFormat.PREFER_ARGB_8888);

    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false
    );
}
