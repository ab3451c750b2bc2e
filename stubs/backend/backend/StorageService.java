// Stand-in for Cloud Storage for Firebase: uploaded bytes are kept as files under <dataDir>/storage
// and served back at the download URL.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageService {
    private final ShopBackend backend;
    private final File root;

    StorageService(ShopBackend backend) {
        this.backend = backend;
        this.root = new File(backend.dataDir(), "storage");
    }

    void register() {
        backend.route("/storage/upload", (ex, rest) -> upload(ex));
        backend.route("/storage/meta", (ex, rest) -> meta(ex));
        backend.route("/storage/file", (ex, rest) -> file(ex));
    }

    /** The file for an object path, refusing paths that leave the storage dir. */
    private File fileFor(String path) throws IOException {
        String p = path == null ? "" : path.replace('\\', '/');
        while (p.startsWith("/")) p = p.substring(1);
        if (p.isEmpty()) throw new ShopBackend.ApiError(400, "invalid-argument", "Empty object path");
        File f = new File(root, p).getCanonicalFile();
        if (!f.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
            throw new ShopBackend.ApiError(400, "invalid-argument", "Bad object path " + path);
        }
        return f;
    }

    private static String normalized(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        return "/" + p;
    }

    private JsonObject describe(HttpExchange ex, String path, File f) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("path", normalized(path));
        o.addProperty("size", f.length());
        o.addProperty("url", ShopBackend.requestBase(ex) + "storage/file?path=" + URLEncoder.encode(normalized(path), "UTF-8"));
        return o;
    }

    private void upload(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        String path = ShopBackend.query(ex).get("path");
        File f = fileFor(path);
        byte[] bytes = ShopBackend.readBody(ex);
        File dir = f.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File tmp = new File(dir, f.getName() + ".part");
        Files.write(tmp.toPath(), bytes);
        Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ShopBackend.sendJson(ex, 200, describe(ex, path, f));
    }

    private void meta(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        JsonObject body = ShopBackend.readJson(ex);
        String path = body.has("path") ? body.get("path").getAsString() : "";
        File f = fileFor(path);
        if (!f.isFile()) throw new ShopBackend.ApiError(404, "not-found", "Object does not exist at location.");
        ShopBackend.sendJson(ex, 200, describe(ex, path, f));
    }

    private void file(HttpExchange ex) throws IOException {
        File f = fileFor(ShopBackend.query(ex).get("path"));
        if (!f.isFile()) throw new ShopBackend.ApiError(404, "not-found", "Object does not exist at location.");
        String type = URLConnection.guessContentTypeFromName(f.getName());
        ShopBackend.sendBytes(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }
}
