/*
 * Tree node wrapping a ConnectorNode. Its children are EvneRenNode wrappers around the connector's
 * ItemData entries, sorted by DocItemComparator. The icon and the type part of the tooltip come
 * from the project IconProvider, looked up by the connector's path, and the node displays the
 * connector's label.
 */
package app.evneren;

import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.model.tree.ConnectorNode;
import app.model.tree.ItemData;
import app.project.Project2;

class MemberNode extends DefaultMutableTreeNode implements IconProvider, TooltipProvider {
    public MemberNode(ConnectorNode member, Project2 diagram) {
        super(member);
        ItemData[] children = member.getChildren();
        if (children != null) {
            // Sorting in place also reorders the connector's own children array.
            Arrays.sort(children, new DocItemComparator());
            for (ItemData child : children) {
                add(new EvneRenNode(child, diagram));
            }
        }
    }

    public Icon getIcon() {
        ConnectorNode data = (ConnectorNode) getUserObject();
        return app.project.IconProvider.getInstance().getIcon(data.getPath());
    }

    public String getTooltip() {
        ConnectorNode data = (ConnectorNode) getUserObject();
        // Gives text such as "description : type label", with the type label looked up by the
        // connector's path.
        return data.getDescription() + " : "
            + app.project.IconProvider.getInstance().getTypeLabel(data.getPath());
    }

    @Override
    public String toString() {
        ConnectorNode data = (ConnectorNode) getUserObject();
        return data.getLabel();
    }
}
