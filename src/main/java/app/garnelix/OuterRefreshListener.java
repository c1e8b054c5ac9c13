package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to a full refresh of the editor panel.
 */
class OuterRefreshListener implements ActionListener {
    final UseCaseEditorPanel editor;

    OuterRefreshListener(UseCaseEditorPanel editor) {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e) {
        this.editor.refresh();
    }
}
