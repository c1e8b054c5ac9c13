package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.document.Document2;
import app.image.ImageCollection;

/**
 * Shows the next undo and redo steps of the active view.
 */
class AltaLixAction2 implements ActionListener {
    AltaLixAction2(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }
        ImageCollection history = dc.getHistory();
        JOptionPane.showMessageDialog(owner.host, "undo: " + (history.canUndo() ? history.getUndoName() : "-")
                + "\nredo: " + (history.canRedo() ? history.getRedoName() : "-"));
    }

    final DevTestPanel owner;
}
