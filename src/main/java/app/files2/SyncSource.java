/*
 * Contract for a source that resolves an argument to a file, runs reverse engineering on it and
 * reports whether it is available.
 */
package app.files2;

import java.io.File;

public interface SyncSource {

    public File resolve(Object obj);

    public void performReverse(Object obj);

    public boolean isAvailable();
}
