/*
 * Base for named source resources: it stores a name, a path and an enabled flag, and turns the
 * path into a File on demand.
 */
package app.diagram.source;

import java.io.File;

public abstract class ResourceBase {

    public ResourceBase(String name, String path) {
        setName(name);
        setPath(path);
    }

    /**
     * New resources start enabled.
     */
    private boolean enabled = true;
    private String name;
    private String path;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    /**
     * A null path gives a null File instead of an exception.
     */
    public File getFile() {
        return getPath() != null? new File(getPath()) : null;
    }

    public String getPath() {
        return path;
    }

    protected void setPath(String path) {
        this.path = path;
    }
}
