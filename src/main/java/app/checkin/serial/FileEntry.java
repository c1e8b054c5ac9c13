/*
 * Mutable holder for a path, a label and an integer count, with no behavior beyond its accessors.
 * A new instance has count 0 and null strings.
 */
package app.checkin.serial;

public class FileEntry {
    private int count;
    private String path;
    private String label;

    public FileEntry() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCount() {
        return count;
    }
}
