package app.rhapsody.importer;

import java.io.File;
import java.io.FileFilter;

/**
 * This class is only used by {@link RhapsodyImporter}.
 * ExtensionFilter filters for files names that match one of a group of extensions.
 */
class ExtensionFilter implements FileFilter {

    /**
     * The file name extensions that are included in the filter.
     */
    private final String[] suffixes;

    /**
     * Create a filter for a single extension.
     *
     * @param suffix the file name suffix
     */
    public ExtensionFilter(String suffix) {
        // The single suffix is wrapped in a one-element array and uses the general constructor.
        this(new String[] {suffix});
    }

    /**
     * Create a list to filter for all file names that have one of the given extensions.
     *
     * @param suffixes the file name suffixes that are included in the list.
     */
    public ExtensionFilter(String[] suffixes) {
        // The array is stored as given; a null array accepts no file.
        this.suffixes = suffixes;
    }

    /**
     * Decide if a file matches the filter criteria.
     *
     * @param f the file to be checked.
     * @return true, if the file name matches one of the extensions.
     */
    public boolean accept(File f) {
        int tc = suffixes == null ? 0 : suffixes.length;
        for (int t = 0; t < tc; t++) {
            // Matching is a plain case-sensitive suffix test on the name, so the suffix should
            // include the dot.
            if (f.getName().endsWith(suffixes[t])) {
                return true;
            }
        }
        return false;
    }

}
