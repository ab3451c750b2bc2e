package app.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.internal.io.FileSystem;
import okio.Sink;
import okio.Source;

/**
 * The default FileStore: works on the local disk through OkHttp's system file system.
 */
final class DefaultFileStore implements FileStore {

    @Override
    public boolean exists(File file) {
        return FileSystem.SYSTEM.exists(file);
    }

    @Override
    public long length(File file) {
        return FileSystem.SYSTEM.size(file);
    }

    @Override
    public void delete(File file) throws IOException {
        FileSystem.SYSTEM.delete(file);
    }

    @Override
    public void move(File source, File target) throws IOException {
        FileSystem.SYSTEM.rename(source, target);
    }

    @Override
    public void clearFolder(File folder) throws IOException {
        FileSystem.SYSTEM.deleteContents(folder);
    }

    @Override
    public Source openStream(File file) throws FileNotFoundException {
        return FileSystem.SYSTEM.source(file);
    }

    // Writes from the start, replacing what the file held.
    @Override
    public Sink getWriter(File file) throws FileNotFoundException {
        return FileSystem.SYSTEM.sink(file);
    }

    // Writes after what the file already holds.
    @Override
    public Sink getReader(File file) throws FileNotFoundException {
        return FileSystem.SYSTEM.appendingSink(file);
    }
}
