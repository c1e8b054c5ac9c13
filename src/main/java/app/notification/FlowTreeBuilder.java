/*
 * TreeNodeBuilder that turns model elements into Swing tree nodes, reading element data through a
 * TreeNodeAccessor. Each TreeItem it creates is wrapped in a DefaultMutableTreeNode and recorded
 * in a map. The node is attached under its bridge item's node, or under the root when there is no
 * bridge. The map is the live instance, so another builder can share it.
 */
package app.notification;

import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

class FlowTreeBuilder extends TreeNodeBuilder {
    
    private final DefaultMutableTreeNode rootNode;
    private final TreeNodeAccessor adapter;
    /**
     * Keyed by TreeItem instance. A bridge is found only if its item was created earlier through
     * this map.
     */
    private Map<TreeItem, DefaultMutableTreeNode> nodeMap = new HashMap(100);

    public FlowTreeBuilder(DefaultMutableTreeNode rootNode, TreeNodeAccessor adapter) {
        this.rootNode = rootNode;
        this.adapter = adapter;
    }
    
    public Map<TreeItem, DefaultMutableTreeNode> getNodeMap() {
        return nodeMap;
    }
    
    @Override
    protected Object[] childrenOf(Object element) {
        return adapter.childrenOf(element);
    }
    
    protected final boolean hasChildren(Object element) {
        return adapter.hasChildren(element);
    }

    @Override
    protected final String idOf(Object element) {
        return adapter.idOf(element);
    }

    @Override
    protected final int typeOf(Object element) {
        return adapter.typeOf(element);
    }

    @Override
    protected final String titleOf(Object element) {
        return adapter.titleOf(element);
    }

    protected final boolean isMandatory(Object object) {
        return adapter.isMandatory(object);
    }

    /**
     * If the bridge item has no entry in the map, the new node stays unattached, but it is still
     * recorded and returned.
     */
    @Override
    protected TreeItem createNode(String[] selectedIds, int level, Object element, String name, String color, TreeItem bridge) {
        final TreeItem item = super.createNode(selectedIds, level, element, name, color, bridge);
        final DefaultMutableTreeNode treeItem = new DefaultMutableTreeNode(item);
        // The node is recorded before it is attached, so later items naming this one as their
        // bridge can find it.
        nodeMap.put(item, treeItem);
        // The element is kept on the item, so code walking the tree can get it back through
        // getData.
        item.setData(element);
        DefaultMutableTreeNode parent = null;
        if (bridge == null) {
            parent = rootNode;
        } else {
            parent = nodeMap.get(bridge);
        }
        if (parent != null) {
            parent.add(treeItem);
        }
        return item;
    }

    protected final Object[] getChildObjects(Object parent) {
        return adapter.getChildObjects(parent);
    }

    protected final Object[] getParents(Object element) {
        return adapter.getParents(element);
    }
}
