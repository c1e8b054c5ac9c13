/*
 * Keeps the chop-mark setting in step with the preview checkbox. On each action it copies the
 * box's state into the print settings and repaints both previews.
 */
package v.printpreview.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChopMarkToggleListener implements ActionListener {
    final PrintPreview owner;

    ChopMarkToggleListener(PrintPreview owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.printSettings.setChopMarks(owner.chopMarkCheck.isSelected());
        owner.fullPreview.repaint();
        owner.selectionPreview.repaint();
    }
}
