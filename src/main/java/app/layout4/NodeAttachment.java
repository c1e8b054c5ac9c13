/*
 * Ties a label's box to a node, to the LabelModel that places it and to a position value.
 * getModel, getItem, getData and setData forward to the host, bounds and value accessors, so both
 * sets of names read and write the same fields.
 */
package app.layout4;

import geometry.BoundingRect;
import app.graph.Node2;

public class NodeAttachment  implements LabelModelItem {
    private BoundingRect bounds;
    private LabelModel host;
    private Object value;
    private Node2 node;

    /**
     * The bounds reference is kept as passed, so later changes to that rectangle show through
     * getGeometry and getItem.
     */
    public NodeAttachment(LabelModel host, Object value, BoundingRect bounds, Node2 node) {
        this.host = host;
        this.value = value;
        this.bounds = bounds;
        this.node = node;
    }

    public BoundingRect getGeometry() {
        return this.bounds;
    }

    public LabelModel getHost() {
        return this.host;
    }

    /**
     * Changing the host also changes what getModel returns.
     */
    public void setOwner(LabelModel owner) {
        this.host = owner;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public Node2 getNode() {
        return this.node;
    }

    /*
     * The same values under the names of LabelModelItem.
     */

    public LabelModel getModel() {
        return getHost();
    }

    public BoundingRect getItem() {
        return getGeometry();
    }

    public Object getData() {
        return getValue();
    }

    public void setData(Object value) {
        setValue(value);
    }
}
