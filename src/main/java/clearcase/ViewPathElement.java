/*
 * Wraps a ViewPath2 as a tag item labelled with the last segment of its path. Two elements are
 * equal when their wrapped locations are equal, and isActive always reports false.
 */
package clearcase;

import app.util.PathUtils;
import app.vcs.model.TagItem;

public class ViewPathElement extends TagItem {

    private final ViewPath2 viewPath;

    public ViewPathElement(final ViewPath2 viewPath) {
        this.viewPath = viewPath;
        // For example, a path of a/b/c gives the label c.
        setLabel(PathUtils.fileName(this.viewPath.getPath()));
    }

    public ViewPath2 getViewPath() {
        return viewPath;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof ViewPathElement) {
            ViewPathElement e = (ViewPathElement) obj;
            return viewPath.equals(e.viewPath);
        }
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
