// Stand-in for the MoEngage SDK's file store (files under <filesDir>/moengage/<folder>/<name>);
// the tree calls it storage.FileStorage (also files.FileStorage). Not served.
package storage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileStorage {

    private final File root;

    public FileStorage(Context context) {
        this.root = new File(context.getFilesDir(), "moengage");
    }

    public String getRootPath() {
        return root.getAbsolutePath();
    }

    public boolean exists(String folder, String name) {
        return new File(new File(root, folder), name).exists();
    }

    public String getPath(String folder, String name) {
        return new File(new File(root, folder), name).getAbsolutePath();
    }

    public void saveBitmap(String folder, String name, Bitmap bitmap) {
        File dir = new File(root, folder);
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            logging.Logger2.error("Core_FileManager saveImageFile() : ", e);
        }
    }

    // Copies the stream into the file and closes it; null if writing failed.
    public File saveStream(String folder, String name, InputStream in) {
        File dir = new File(root, folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            logging.Logger2.error("Core_FileManager saveFile() : ", e);
            return null;
        }
    }
}
