package app.link;

/**
 * A link that an element refers to: where it points (its path), what kind of target it is (its
 * scope: 1 a URL, 2 an archive attribute, 4 a diagram node, 5 a model element, or the file link's
 * own), its description and its name.
 */
public class LinkBase {

    private final String path;
    private final int scope;
    private final String description;
    private final String name;

    public LinkBase(String path, int scope, String description, String name) {
        this.path = path;
        this.scope = scope;
        this.description = description;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public int getScope() {
        return scope;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }
}
