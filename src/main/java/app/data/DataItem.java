package app.data;

/**
 * A file of the file browser as a drag hands it on: its path and its id.
 */
public class DataItem {

    private final String path;

    private final String id;

    private DataItem(String path, String id) {
        this.path = path;
        this.id = id;
    }

    public static DataItem create(String path, String id) {
        return new DataItem(path, id);
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return id;
    }
}
