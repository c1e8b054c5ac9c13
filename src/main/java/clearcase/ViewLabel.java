/*
 * A plain holder for a view's name and path, both fixed at construction. The owner and comment may
 * be set later and stay null until then.
 */
package clearcase;

public class ViewLabel {

    private final String name;

    private final String path;

    private String owner;

    private String comment;

    public ViewLabel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
