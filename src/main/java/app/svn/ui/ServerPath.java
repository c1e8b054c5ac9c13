package app.svn.ui;

import app.checkin.serial.NamedItem;
import app.util.PathUtils;

public class ServerPath extends NamedItem {

    private String path;

    public ServerPath(String path) {
        if(path==null)
            throw new IllegalArgumentException();
        if (path.endsWith("/") || path.endsWith("\\"))
            path = path.substring(0, path.length() - 1);
        this.path = path;
    }

    /** Get the path */
    public String getPath() {
        return path;
    }

    public String getUrl() {
        return path;
    }

    /** The repository's root: its own path. */
    public String getLocation() {
        return path;
    }

    public String getBaseUrl() {
        return path;
    }

    /** A URL relative to this path, as the branch dialogs show it (the file mode's rule). */
    public String resolveUrl(String url) {
        return PathUtils.relativePath(path, url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getName() {
        return path;
    }

    /** Get the path relative to parameter. */
    public String relativeTo(String root) {
        return PathUtils.relativePath(path, root);
    }

    public String childPath(String child) {
        return PathUtils.join(path, child);
    }
}
