/*
 * Cell editor for the editable tree that starts each edit from a Named2 node's plain text and
 * draws the edited node's icon through EditorIconRenderer.
 */
package app.tree3;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;

import v.form.Named2;

class TreeNodeEditor extends DefaultTreeCellEditor {
    final EditableTree owner;

    public TreeNodeEditor(EditableTree owner, JTree jtree) {
        super(jtree, new EditorIconRenderer(owner));
        this.owner = owner;
    }

    /**
     * Return editing component
     */
    @Override
    public Component getTreeCellEditorComponent(JTree jtree, Object value, boolean selected, boolean expanded, boolean leaf, int row) {
        if (value instanceof LazyNode) {
            LazyNode ln = (LazyNode) value;
            Object o = ln.getUserObject();
            // The value is replaced so the text field starts from getText rather than the row
            // label, which for a LabelledNode carries an extra suffix.
            if (o instanceof Named2)
                value = ((Named2) o).getText();
            ((EditorIconRenderer) renderer).setNode(ln);
        } else
            ((EditorIconRenderer) renderer).setNode(null);

        return super.getTreeCellEditorComponent(jtree, value, selected, expanded, leaf, row);
    }

    @Override
    public boolean stopCellEditing() {
        return super.stopCellEditing();
    }

    @Override
    public Object getCellEditorValue() {
        return super.getCellEditorValue();
    }

}
