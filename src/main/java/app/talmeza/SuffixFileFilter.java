/*
 * Accepts only existing regular files whose absolute path ends with the given suffix, compared
 * case-sensitively, for FileSource's recursive file counting.
 */
package app.talmeza;

class SuffixFileFilter implements java.io.FileFilter {
    final String suffix;
    final FileSource owner;

    SuffixFileFilter(FileSource owner, String suffix) {
        this.owner = owner;
        this.suffix = suffix;
    }

    public boolean accept(java.io.File file) {
        return
                file != null
                        && file.exists() && file.isFile()
                        && file.getAbsolutePath().endsWith(suffix)
                ;
    }
}
