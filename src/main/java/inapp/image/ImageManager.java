/*
 * Loads bitmaps and GIF files, caching remote downloads on disk through FileStorage. Each remote
 * item is stored under a key that hashKey makes from the URL, inside the folder named by
 * fileSource. A later request for the same URL and folder is therefore served from disk. Names
 * that are not http or https links are looked up as drawable resources of the app. Every failure
 * is logged and returns null.
 */
package inapp.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import logging.Logger2;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import storage.FileStorage;

import utils.StringUtils;

public class ImageManager {

    public final FileStorage storage;

    public ImageManager(Context context) {
        storage = new FileStorage(context);
    }

    public Bitmap getImage(Context context, String name, String fileSource) {
        Bitmap bitmap = null;
        try {
            boolean isLink = name.startsWith("https://") || name.startsWith("http://");
            if (isLink) {
                String key = hashKey(name);
                // A cache hit decodes the stored file. On a miss the download is saved only when
                // it decoded to a non-null bitmap, so a failed load is retried on the next call.
                if (storage.exists(fileSource, key)) {
                    bitmap = BitmapFactory.decodeFile(storage.getPath(fileSource, key));
                } else {
                    bitmap = StringUtils.loadBitmap(name);
                    if (bitmap != null) {
                        storage.saveBitmap(fileSource, key, bitmap);
                    }
                }
            } else {
                int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                // getIdentifier returns 0 when no drawable of that name exists, which leaves the
                // result null.
                if (resId != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                }
            }
        } catch (Exception e) {
            Logger2.error("InApp_5.2.0_InAppImageManager getImageFromUrl() : ", e);
            return null;
        }
        return bitmap;
    }

    public File getGif(String url, String fileSource) {
        try {
            // The .gif suffix keeps GIF entries apart from bitmap entries saved for the same URL.
            String key = hashKey(url) + ".gif";
            if (storage.exists(fileSource, key)) {
                return new File(storage.getRootPath() + "/" + fileSource, key);
            } else {
                InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(url));
                return storage.saveStream(fileSource, key, inputStream);
            }
        } catch (Exception e) {
            Logger2.error("InApp_5.2.0_InAppImageManager getGifFromUrl() : ", e);
            return null;
        }
    }

    public final String hashKey(String name) throws NoSuchAlgorithmException {
        // Takes the MD5 digest of the name's bytes in the platform default charset and encodes it
        // with StringUtils, so equal names always give equal keys.
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(name.getBytes());
        byte[] digest = md.digest();
        return StringUtils.encodeBytes(digest);
    }
}
