/*
 * Swing tree model for the preview tree: the shared static instance holds a single plain node with
 * the translated no-preview text, while the public constructor builds a full PreviewNode hierarchy
 * from a ResultGroup.
 */
package app.preview.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import template.model.ResultGroup;
import app.i18n.LanguageManager;

public class PreviewTreeModel extends DefaultTreeModel {
    private static final long serialVersionUID = 2494802807116985006L;

    public static PreviewTreeModel instance = new PreviewTreeModel();

    private PreviewTreeModel() {
        super(new DefaultMutableTreeNode(LanguageManager.getInstance()
                .translate("No preview is available")));
    }

    public PreviewTreeModel(ResultGroup root) {
        super(new PreviewNode(root));
    }
}
