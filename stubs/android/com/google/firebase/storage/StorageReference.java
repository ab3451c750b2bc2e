// Stand-in for com.google.firebase.storage.StorageReference (a file path in the stand-in backend's storage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.StandInBackend;
import com.google.gson.JsonObject;

import java.io.IOException;

public class StorageReference implements Comparable<StorageReference> {
    private final FirebaseStorage storage;
    private final String path; // no leading slash; "" is the root

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("/+", "/");
        while (child.startsWith("/")) child = child.substring(1);
        while (child.endsWith("/")) child = child.substring(0, child.length() - 1);
        if (child.isEmpty()) return this;
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public StorageReference getParent() {
        if (path.isEmpty()) return null;
        int i = path.lastIndexOf('/');
        return new StorageReference(storage, i < 0 ? "" : path.substring(0, i));
    }

    public StorageReference getRoot() {
        return new StorageReference(storage, "");
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getBucket() {
        return FirebaseStorage.BUCKET;
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    public UploadTask putFile(Uri uri) {
        return UploadTask.fromUri(this, uri);
    }

    public UploadTask putBytes(byte[] bytes) {
        return UploadTask.fromBytes(this, bytes);
    }

    /** The backend URL the uploaded bytes can be fetched from. */
    public Task<Uri> getDownloadUrl() {
        return StandInBackend.call(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("path", getPath());
            try {
                JsonObject answer = StandInBackend.post("storage/meta", body);
                return Uri.parse(answer.get("url").getAsString());
            } catch (StandInBackend.BackendException e) {
                if (e.status == 404) throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, 404, "Object does not exist at location.", e);
                throw new StorageException(StorageException.ERROR_UNKNOWN, e.status, e.getMessage(), e);
            } catch (IOException e) {
                throw new StorageException(StorageException.ERROR_RETRY_LIMIT_EXCEEDED, 0, "The operation retry limit has been exceeded.", e);
            }
        });
    }

    @Override
    public int compareTo(StorageReference other) {
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && ((StorageReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.BUCKET + "/" + path;
    }
}
