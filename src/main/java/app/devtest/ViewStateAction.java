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

        // Sets a drawing state out of range, testing how unknown states are handled.
        owner.editor.setMode(99999, 0);
    }

    final DevTestPanel owner;
}
