/*
 * Holds a branch's name and path as plain properties; both stay null until set and are stored as
 * given.
 */
package app.checkin.serial;

public class BranchInfo {

    private String name;
    private String path;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
