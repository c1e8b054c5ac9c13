/*
 * Labels tree nodes for ProjectViewPanel: a ModelItem whose isChanged() is false gets its text
 * from ChangeTreePanel.formatStrikeLabel, and every other node falls back to the base labeler's
 * text.
 */
package teamwork.ui;

import app.model.ModelItem;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;

class NodeRenderer2 extends BaseNodeLabeler {
    final ProjectViewPanel owner;

    NodeRenderer2(ProjectViewPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected String getLabelText(TreeItem node, boolean selected) {
        Object z = node.getItemObject();
        String swt = null;
        boolean flag = true;
        if (z instanceof ModelItem) {
            ModelItem n = (ModelItem) z;
            if (n != null && (!n.isChanged())) {
                String result = ChangeTreePanel.formatStrikeLabel(node);
                flag = false;
                swt = result;
            }
        }
        if (flag) {
            swt = super.getLabelText(node, selected);
        }
        return swt;
    }
}
