package app.dialog5;

import java.io.File;

/**
 * Maps a chosen file to the file that is returned to the caller.
 */
public interface FileMapper {
    /**
     * Gets the file the user chose and gives back the file the dialog returns.
     */
    File map (File in);
}
