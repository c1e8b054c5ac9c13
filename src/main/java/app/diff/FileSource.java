package app.diff;

import java.io.File;

/**
 * Gives the local copy of a file, fetching it first when it is not at hand; null when it cannot be
 * had.
 */
public interface FileSource {

    File getFile();
}
