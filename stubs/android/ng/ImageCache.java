// Stand-in for the MoEngage in-app module's in-memory image cache (the tree calls it
// ng.ImageCache). Not served.
package ng;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class ImageCache {

    private final Map<String, Bitmap> images = new HashMap<>();

    public synchronized Bitmap get(String url) {
        return images.get(url);
    }

    public synchronized void put(String url, Bitmap bitmap) {
        images.put(url, bitmap);
    }
}
