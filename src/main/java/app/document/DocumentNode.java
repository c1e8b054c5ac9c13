package app.document;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named node of a document tree, with text attributes and child nodes in order.
 */
public class DocumentNode {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();
    private final List children = new ArrayList();

    public DocumentNode(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public String getAttribute(String key) { return attributes.get(key); }
    public void setAttribute(String key, String value) { attributes.put(key, value); }
    public void addChild(DocumentNode child) { children.add(child); }
    public List getChildList() { return children; }

    /** The first child of that name, or null. */
    public DocumentNode getChild(String name) {
        for (Object c : children) {
            if (((DocumentNode) c).name.equals(name)) return (DocumentNode) c;
        }
        return null;
    }
}
