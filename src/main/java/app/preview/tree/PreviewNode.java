/*
 * Wraps a Named2 model in a Swing tree node. When the model is a CompositeNode, it recursively
 * adds one PreviewNode child per entry, in index order, so the whole subtree exists once the
 * constructor returns.
 */
package app.preview.tree;

import javax.swing.tree.DefaultMutableTreeNode;

import template.model.CompositeNode;
import template.model.Named2;

public class PreviewNode extends DefaultMutableTreeNode {
    private static final long serialVersionUID = -3338838164904837585L;

    public PreviewNode(Named2 model) {
        super(model);

        if (model instanceof CompositeNode) {
            CompositeNode nodes = (CompositeNode)model;
            int size = nodes.size();

            for (int index = 0; index < size; index++)
                add(new PreviewNode(nodes.get(index)));
        }
    }

    public Named2 getModel() {
        return (Named2)getUserObject();
    }
}
