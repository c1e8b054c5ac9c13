/*
 * Tree node wrapping a NamedNode. Its children are EvneRenNode wrappers around the element's
 * ItemData entries, sorted by DocItemComparator. The icon and the type part of the tooltip come
 * from the project IconProvider, looked up by the element's path, and the node displays the
 * element's label.
 */
package app.evneren;

import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.model.tree.ItemData;
import app.model.tree.NamedNode;
import app.project.Project2;

class TypeNode extends DefaultMutableTreeNode implements IconProvider, TooltipProvider {
    public TypeNode(NamedNode element, Project2 diagram) {
        super(element);
        ItemData[] children = element.getChildren();
        if (children != null) {
            // Sorting in place also reorders the element's own children array.
            Arrays.sort(children, new DocItemComparator());
            for (ItemData child : children) {
                add(new EvneRenNode(child, diagram));
            }
        }
    }

    public Icon getIcon() {
        NamedNode data = (NamedNode) getUserObject();
        return app.project.IconProvider.getInstance().getIcon(data.getPath());
    }

    public String getTooltip() {
        NamedNode data = (NamedNode) getUserObject();
        // Gives text such as "description : type label" for this element's path.
        return data.getDescription() + " : "
            + app.project.IconProvider.getInstance().getTypeLabel(data.getPath());
    }

    @Override
    public String toString() {
        NamedNode data = (NamedNode) getUserObject();
        return data.getLabel();
    }
}
