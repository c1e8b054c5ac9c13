/*
 * Labels nodes in the project tree. A node whose user object is a ChangeNode with a source that
 * has no description, or a ModelItem with no description, gets the strike label from
 * ChangeTreePanel. Every other node gets the base labeler's text.
 */
package teamwork.ui;

import app.diff.DescribableItem;
import app.model.ModelItem;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;

/**
 * Uses the strike label for nodes whose element has no description.
 */
class BorderStyle extends BaseNodeLabeler {

    BorderStyle(ProjectViewPanel panel) {
        owner = panel;
    }

    @Override
    protected String getNodeText(TreeItem node, boolean expanded) {
        // Stays true unless one of the two branches below picks the strike label, so a ChangeNode
        // with a null source keeps the default text.
        boolean ii = true;
        
        Object value = node.getUserObject();
        String text = null;

        if (value instanceof ChangeNode) {
            DescribableItem element = ((ChangeNode) value).getSource();
            if (element != null && !element.hasDescription()) {
                text = ChangeTreePanel.formatStrikeLabel(node);
                ii = false;
            }
        }
        else if (value instanceof ModelItem) {
            ModelItem element = (ModelItem) value;
            if (element != null && !element.hasDescription()) {
                text = ChangeTreePanel.formatStrikeLabel(node);
                ii = false;
            }
        }

        return ii ? super.getNodeText(node, expanded) : text;
    }

    final ProjectViewPanel owner;
}
