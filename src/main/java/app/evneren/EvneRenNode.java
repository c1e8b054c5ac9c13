/*
 * Wraps an ItemData in a Swing tree node whose icon is picked once, at construction, from the
 * item's kind, and whose label and tooltip are built from the item's fields each time they are
 * asked for. Kind 1 first resolves a target through DocPanel and the project, and then asks the
 * shared icon provider for that target's icon. Kinds 2 and 3 look up view and property icons by
 * model type, and any other kind leaves the icon null.
 */
package app.evneren;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.model.tree.ItemData;
import app.diagram.NameFormatter;
import app.project.Project2;

class EvneRenNode extends DefaultMutableTreeNode implements IconProvider, TooltipProvider {
    private Icon icon;

    public EvneRenNode(ItemData obj, Project2 project) {
        super(obj);
        // This reads back the user object that super just stored, so item is the same object as
        // obj.
        ItemData item = (ItemData) getUserObject();
        String itemId = item.getModelType();
        // The icon is fixed here, so a later change to the item's kind or model type does not
        // change the node's icon.
        switch (item.getKind()) {
            case 1:
                this.icon = app.project.IconProvider.getInstance().getTargetIcon(DocPanel.resolveTarget(item, project));
                return;
            case 2:
                this.icon = app.project.IconProvider.getInstance().getViewIcon(itemId);
                return;
            case 3:
                this.icon = app.project.IconProvider.getInstance().getPropertyIcon(itemId);
                return;
            default:
                return;
        }
    }

    @Override // app.evneren.IconProvider
    public Icon getIcon() {
        return this.icon;
    }

    public String getTooltip() {
        // Only kind 1 items get a tooltip, formed as the title, " : ", then the type name of the
        // model type; every other kind returns null.
        String s = null;
        ItemData item = (ItemData) getUserObject();
        if (item.getKind() == 1) {
            String kind = item.getTitle();
            String diagramName = app.project.IconProvider.getInstance().getTypeName(item.getModelType());
            s = kind + " : " + diagramName;
        }
        return s;
    }

    @Override
    public String toString() {
        ItemData item = (ItemData) getUserObject();
        String nodeName = null;
        if (item.getKind() == 3) {
            nodeName = item.getName() + " (" + NameFormatter.format(item.getPropertyName()) + ")";
        } else if (item.getKind() == 2) {
            // A kind-2 item whose property name is "metaModelElement" shows as "View (value)".
            // Every other case, kinds 2 and 3 included, shows as "name (formatted property name)".
            if ("metaModelElement".equals(item.getPropertyName())) {
                nodeName = "View (" + item.getValue() + ")";
            } else {
                nodeName = item.getName() + " (" + NameFormatter.format(item.getPropertyName()) + ")";
            }
        } else {
            nodeName = item.getName() + " (" + NameFormatter.format(item.getPropertyName()) + ")";
        }
        return nodeName;
    }
}
