package app.diagram;

import java.util.ArrayList;
import java.util.List;

import app.view.DiagramNode;

/**
 * A group that a shape keeps as its empty object: the shapes it stands for while it has no content
 * of its own. On a diagram, a group of shapes, with the groups nested in it and the group it is
 * nested in.
 */
public class ShapeGroup extends LayerUtils {

    private String key;
    private ShapeGroup parent;
    private final List<ShapeGroup> children = new ArrayList<ShapeGroup>();
    private final List<DiagramNode> nodes = new ArrayList<DiagramNode>();

    /** Gives the group the id it was saved under. */
    public void setId(String id) {
        key = id;
    }

    /** The id the group is found by: the one it was read back under, else its own number. */
    public String getKey() {
        return key != null ? key : String.valueOf(getId());
    }

    public ShapeGroup getParent() {
        return parent;
    }

    /** Nests the group in this one. */
    public void addChild(ShapeGroup child) {
        if (child.parent != null) {
            child.parent.children.remove(child);
        }
        child.parent = this;
        children.add(child);
    }

    /** Takes the nested group out of this one. */
    public void removeChild(ShapeGroup child) {
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    /** The group this one is nested in, as getParent. */
    public ShapeGroup getShapeGroup() {
        return parent;
    }

    public void addGroup(ShapeGroup child) {
        addChild(child);
    }

    public ShapeGroup[] getChildGroups() {
        return children.toArray(new ShapeGroup[children.size()]);
    }

    public void addNode(DiagramNode node) {
        if (!nodes.contains(node)) {
            nodes.add(node);
        }
    }

    public void addMember(DiagramNode node) {
        addNode(node);
    }

    public boolean containsNode(DiagramNode node) {
        return nodes.contains(node);
    }

    public DiagramNode[] getNodes() {
        return nodes.toArray(new DiagramNode[nodes.size()]);
    }
}
