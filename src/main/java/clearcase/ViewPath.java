/*
 * Wraps a view directory path as a NameMatcher whose key is that path; two instances are equal
 * when their paths are equal.
 */
package clearcase;

import app.vcs.model.NameMatcher;

public class ViewPath extends NameMatcher {

    private String path;

    public ViewPath() {
    }

    public ViewPath(String path) {
        this.path = path;
    }

    @Override
    public String getKey() {
        return path;
    }

    public String getPathValue() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ViewPath) {
            ViewPath other = (ViewPath) o;
            // Throws NullPointerException when this instance came from the no-argument constructor
            // and so has no path.
            return path.equals(other.path);
        }
        return false;
    }
}
