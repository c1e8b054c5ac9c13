package app.dornetro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on a row's name or hint clicks its check box, as a label of the check box would.
 */
class LabelClickListener extends MouseAdapter {
    final ModelTreeCellEditor editor;
    final ModelTree owner;

    LabelClickListener(ModelTreeCellEditor editor, ModelTree owner) {
        this.editor = editor;
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        editor.checkBox.doClick();
    }
}
