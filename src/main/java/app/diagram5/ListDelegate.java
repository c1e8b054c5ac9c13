/*
 * Item provider over an AbstractElementList's editor nodes: getNodes copies them into a new list,
 * building them first if needed, and returns null instead of an empty list.
 */
package app.diagram5;

import java.util.ArrayList;
import java.util.List;

import app.items.ItemProvider;
import app.items.Node2;

class ListDelegate extends ItemProvider {
    final AbstractElementList owner;

    ListDelegate(AbstractElementList owner) {
        super();
        this.owner = owner;
    }

    @Override
    public List<Node2> getNodes() {
        ArrayList alv = new ArrayList();
        final EditorNode[] nodes = this.owner.getNodes();
        if (nodes != null && nodes.length > 0) {
            for (EditorNode n : nodes) { alv.add(n); }
        }
        return (alv.isEmpty() ? null : alv);
    }
}
