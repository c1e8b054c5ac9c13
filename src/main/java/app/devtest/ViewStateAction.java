package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.document.Document2;

class ViewStateAction implements ActionListener {
    ViewStateAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }

        // Moves the cursor far to the right on row 0, testing how out-of-range positions are
        // handled.
        owner.editor.moveTo(99999, 0);
    }

    final DevTestPanel owner;
}
