package app.storage;

import java.io.File;
import java.io.FileNotFoundException;

import streams.DiskEntry;
import streams.DiskStream;

/**
 * Wraps file and folder access.
 */
public interface FileStore {

    /**
     * A single shared default, created when this interface is first initialised.
     */
    FileStore DEFAULT = new DefaultFileStore();

    boolean exists(File file);

    long length(File file);

    void delete(File file);

    void move(File source, File target);

    void clearFolder(File folder);

    /**
     * Throws FileNotFoundException when the file cannot be opened.
     */
    DiskStream openStream(File file) throws FileNotFoundException;

    DiskEntry getWriter(File file);

    DiskEntry getReader(File file);
}
