/*
 * Renders repository tree cells as TreeIconRenderer does, then grays the text of project nodes
 * that the panel's context reports as not mergeable with the panel's source.
 */
package teamwork.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;

class GrayedTreeCellRenderer extends TreeIconRenderer
{
    final ProjectTreePanel owner;

    GrayedTreeCellRenderer(ProjectTreePanel owner, app.sync2.TeamworkManager context)
    {
        super(context);

        this.owner = owner;
    }

    // Grays out the projects which cannot be merged with the source.
    @Override
    public Component getTreeCellRendererComponent(
        JTree tree, Object value, boolean sel, boolean expanded,
        boolean leaf, int row, boolean hasFocus)
    {
        Component res = super.getTreeCellRendererComponent(
            tree, value, sel, expanded, leaf, row, hasFocus);

        boolean enabled = true;
        if (value instanceof ProjectTreeNode)
        {
            // ensureLoaded is called each time a project node is painted; values of other types
            // are never grayed.
            ProjectItem item = ((ProjectTreeNode) value).ensureLoaded();
            enabled = owner.context.isMergeable(owner.source, item);
        }

        if (!enabled) setForeground(Color.GRAY);

        return res;
    }
}
