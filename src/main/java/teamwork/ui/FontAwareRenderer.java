/*
 * Labels change-tree nodes for a ChangeTreePanel, choosing font and text by whether the node's
 * payload is a ModelItem and by its flags.
 */
package teamwork.ui;

import java.awt.Font;

import app.model.ModelItem;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;

class FontAwareRenderer extends BaseNodeLabeler {
    final ChangeTreePanel owner;

    FontAwareRenderer(ChangeTreePanel owner) {
        this.owner = owner;
    }

    @Override
    protected Font getNodeFont(TreeItem node) {
        // In linked mode the tree's own font is used, bolded for an emphasized ModelItem payload;
        // otherwise the base labeler decides. The result stays null if the tree has no font.
        Font font = null;

        if (this.owner.provider.isLinked()) {
            font = this.owner.tree.getFont();

            if (font != null) {
                Object payload = node.getPayload();

                if ((payload instanceof ModelItem) && ((ModelItem) payload).isEmphasized()) {
                    font = font.deriveFont(Font.BOLD);
                }
            }            
        }
        else {
            font = super.getNodeFont(node);
        }
        
        return font;
    }

    @Override
    protected String getNodeText(TreeItem node, boolean selected) {
        Object payload = null;
        String text = null;

        payload = node.getPayload();

        // A ModelItem that is not labelled gets ChangeTreePanel.formatStrikeLabel's text; every
        // other payload, including non-ModelItem ones, gets the base text.
        if ((payload instanceof ModelItem) && (!((ModelItem) payload).isLabelled())) {
            text = ChangeTreePanel.formatStrikeLabel(node);
        }
        else {
            text = super.getNodeText(node, selected);
        }

        return text;
    }
}
