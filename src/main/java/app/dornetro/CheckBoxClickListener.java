package app.dornetro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on a row's check box ends the tree's edit, so that the row's new check state is kept.
 */
class CheckBoxClickListener extends MouseAdapter {
    final ModelTreeCellEditor editor;
    final ModelTree owner;

    CheckBoxClickListener(ModelTreeCellEditor editor, ModelTree owner) {
        this.editor = editor;
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (owner.tree.isEditing()) {
            owner.tree.stopEditing();
        }
    }
}
