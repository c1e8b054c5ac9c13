/*
 * Tree cell renderer for a tree of projects and diagram views. It unwraps DefaultMutableTreeNode
 * user objects and swaps in a display name and icon. Views that DiagramDisplay.shouldHighlight
 * reports for the owner's context are shown in bold. Diagram lookup and the highlight decision
 * both come from static DiagramDisplay methods.
 */
package app.format.panel;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.project.IconProvider;
import app.project.Project2;
import app.model.ModelView;
import app.diagram.Diagram2;
import app.altalix.IconLoader;

public class ProjectTreeCellRenderer extends DefaultTreeCellRenderer {
    /**
     * Read from the default renderer at construction, re-read on first use if that was null, and
     * used as the base for the bold variant.
     */
    private Font font = getFont();
    final DiagramDisplay owner;

    public ProjectTreeCellRenderer(DiagramDisplay owner) {
        this.owner = owner;
    }

    /**
     * Renders projects and diagram views with their icons; highlighted views
     * are shown in bold.
     */
    @Override
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus) {
        if (font == null)
            font = getFont();
        if (value instanceof DefaultMutableTreeNode)
            value = ((DefaultMutableTreeNode) value).getUserObject();
        boolean doHighlight = false;
        // The blank icon stays for any value that is neither a project nor a view.
        ImageIcon icon = IconLoader.getIcon("icons/toolbar/empty.gif");
        if (value instanceof Project2) {
            Project2 proj = (Project2) value;
            value = proj.getName();
            icon = IconLoader.getIcon("icons/toolbar/Project.png");
        } else if (value instanceof ModelView) {
            ModelView view = (ModelView) value;
            doHighlight = DiagramDisplay.shouldHighlight(owner, view, owner.getContext());
            Diagram2 diagram = DiagramDisplay.findDiagram(view);
            if (diagram == null) {
                // A view with no diagram is labelled by its element's logical view type and keeps
                // the blank icon.
                value = view.getElement().getLogicalViewType();
            } else {
                value = diagram.getName();
                icon = IconProvider.getInstance().getIcon(diagram.getType());
            }
        }
        // The replaced value, a name or a view type, is what the superclass turns into the label
        // text.
        Component rc = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (rc instanceof JLabel) {
            JLabel label = (JLabel) rc;
            label.setIcon(icon);
        }
        // The font is set on every call in both branches because the renderer component is reused,
        // so a bold font would otherwise carry over to the next row painted.
        if (doHighlight)
            rc.setFont(font.deriveFont(Font.BOLD));
        else
            rc.setFont(font);
        return rc;
    }
}
