package listener2;

import java.io.File;

/**
 * Interface that defines the function for getting the list of available files
 */
public interface FileSource {

    /**
     * Returns the files currently available for the given holder.
     */
    public abstract File[] listFiles(FileHolder holder);

    /**
     * Lets the source free whatever it tied to the holder while listing.
     */
    public abstract void release(FileHolder holder);
}
