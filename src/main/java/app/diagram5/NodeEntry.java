/*
 * A BaseEntry tied to an EditorNode and the owning list; getNode casts the entry's parent node
 * back to EditorNode.
 */
package app.diagram5;

import app.items.BaseEntry;

public final class NodeEntry extends BaseEntry {
    public NodeEntry(AbstractElementList owner, EditorNode n, boolean m, String binding, int pos, int len) {
        super(n, m, binding, pos, len);
        this.owner = owner;
    }

    public EditorNode getNode() { return (EditorNode)getParentNode(); }

    final AbstractElementList owner;
}
