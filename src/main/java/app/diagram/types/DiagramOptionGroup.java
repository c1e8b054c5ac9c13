package app.diagram.types;

import java.util.ArrayList;
import java.util.Enumeration;

import app.i18n.LanguageManager;
import app.registry.DiagramRegistry;

/**
 * A group of diagram names for a common diagram type. Objects of this class
 * produce and maintain tree nodes for objects of type DiagramNode. DiagramNode
 * represents a diagram type, e.g. "Class Diagram", having its own name list. A
 * DiagramNode is also selectable, and is selected when all of its names
 * are selected.
 *
 */
public class DiagramOptionGroup extends DiagramGroupNode {

    /**
     * Each child of this group is a DiagramNode holding that type's names.
     */
    public DiagramOptionGroup(byte type) {
        super(type);
    }

    @Override
    protected void initialize() {
        // get instance type
        byte type = this.kind;
        // get reference to iteration collection
        ArrayList items = this.children;
        // retrieve the diagram names for this group
        NamedTypeList[] list = DiagramTypes.buildDiagramTypes(type);
        // begin building the option tree
        for (int n = 0; n < list.length; n++) {
            // Filter diagram groups if not supported by platform
            if (LanguageManager.getInstance().translate("Decision Model Diagram").equals(list[n].getName())
                    && !DiagramRegistry.getInstance().isSupported("DecisionModelDiagram")) {
                continue;
            }
            if (LanguageManager.getInstance().translate("User Interface").equals(list[n].getName())
                    && !DiagramRegistry.getInstance().isSupported("UserInterfaceDiagram")) {
                continue;
            }
            // create a new diagram type node
            DiagramNode node = new DiagramNode(list[n].getName(), list[n].getTypes(), type);
            // add child node
            this.add(node);
            // also track the node separately
            items.add(node);
        }
    }

    @Override
    public void loadNames(String[] checkedNames) {
        int count = children.size();
        for (int n = 0; n < count; n++) {
            Object node = children.get(n);
            if (node instanceof DiagramNode) {
                DiagramNode child = (DiagramNode) node;
                // The same name list is applied to every group. Each group deselects its matches
                // and selects the rest.
                child.selectNames(checkedNames);
            }
        }
    }

    @Override
    public String[] getNames() {
        ArrayList list = new ArrayList();
        int count = children.size();
        for (int n = 0; n < count; n++) {
            Object node = children.get(n);
            if (node instanceof DiagramNode) {
                DiagramNode child = (DiagramNode) node;
                String[] names = child.getUncheckedNames();
                for (int i = 0; i < names.length; i++) {
                    list.add(names[i]);
                }
            }
        }
        String[] names = new String[list.size()];
        for (int n = 0; n < names.length; n++) {
            names[n] = list.get(n).toString();
        }
        return names;
    }

    @Override
    public EvneRenNode[] createNodes(String[] compareList) {
        removeAllChildren();
        int count = children.size();
        for (int n = 0; n < count; n++) {
            DiagramNode item = (DiagramNode) children.get(n);
            // Implementation note: Discards filtered nodes.
            item.applyFilter(compareList);
            // Groups are re-added only when at least one item passed the filter.
            if (item.getChildCount() > 0) {
                add(item);
            }
        }
        // Returns the visible items of all shown groups, flattened in group order.
        DiagramNode[] groups = getChildGroups();
        ArrayList list = new ArrayList();
        for (int n = 0; n < groups.length; n++) {
            EvneRenNode[] nodes = groups[n].getChildItems();
            for (int i = 0; i < nodes.length; i++) {
                list.add(nodes[i]);
            }
        }
        EvneRenNode[] nodes = new EvneRenNode[list.size()];
        list.toArray(nodes);
        return nodes;
    }

    /**
     * Get an array of the current children of this group
     *
     * @return this group's children nodes
     */
    public DiagramNode[] getChildGroups() {
        // create new list for children
        ArrayList list = new ArrayList();
        // access all current children
        Enumeration kids = children();
        // add current children to node array
        while (kids.hasMoreElements()) {
            Object child = kids.nextElement();
            list.add(child);
        }
        // convert to typed result
        DiagramNode[] nodes = new DiagramNode[list.size()];
        // transfer elements with casting
        list.toArray(nodes);
        // return the children nodes of this option group
        return nodes;
    }

}
