/*
 * Abstraction over file-system operations for storage, with DEFAULT supplying a DefaultFileStore
 * instance. Reads and writes go through okio Source and Sink objects instead of java.io streams.
 */
package app.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okio.Sink;
import okio.Source;

/**
 * Wraps file and folder access.
 */
public interface FileStore {

    /**
     * One instance is shared by every user of the interface.
     */
    FileStore DEFAULT = new DefaultFileStore();

    boolean exists(File file);

    long length(File file);

    void delete(File file) throws IOException;

    void move(File source, File target) throws IOException;

    void clearFolder(File folder) throws IOException;

    Source openStream(File file) throws FileNotFoundException;

    Sink getWriter(File file) throws FileNotFoundException;

    Sink getReader(File file) throws FileNotFoundException;
}
