package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the editor panel to the procedure chosen in its combo, on each of the combo's action events.
 */
class OuterRefreshListener implements ActionListener {
    final UseCaseEditorPanel editor;

    OuterRefreshListener(UseCaseEditorPanel editor) {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e) {
        this.editor.updateSelectedProcedure();
    }
}
