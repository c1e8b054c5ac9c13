/*
 * A FileSource that ignores setPath and changes its path only through a forced updatePath.
 */
package app.talmeza;

public class Folder extends FileSource {
    public Folder(String path) {
        super(path);
    }

    @Override
    public boolean isContainer() {
        return true;
    }
}
