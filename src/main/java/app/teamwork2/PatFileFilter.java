package app.teamwork2;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File name filter to match .pat files.
 */
public class PatFileFilter implements FilenameFilter {
    
    public PatFileFilter() {
    }
    
    
    /**
     * Test the filename to see if it ends with .pat. The test is performed
     * using case insensitive analysis.
     * 
     * @param path The host directory.
     * @param name The filename.
     */
    public boolean accept(File path, String name) {
        // The lower-casing uses the default locale.
        return name.toLowerCase().endsWith(".pat");
    }
}
