/*
 * List entry on BaseItem with an order, a title, a path, a version number and a URL.
 * setProjectName writes the title, so the project name and the title are one value and whichever
 * call comes later wins.
 */
package app.model8;

public class ListItem2 extends BaseItem {
    private int order;
    private String title;
    private String path;
    private int version;
    private String url;

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The project's name: its title. */
    public void setProjectName(String projectName) {
        setTitle(projectName);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
