/*
 * Forwards a button's action event to the owning merge dialog's onBrowseTo handler, which fills
 * the range fields.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseToAction implements ActionListener {

    final MergeDialog3 owner;

    BrowseToAction(MergeDialog3 mergeDialog3) {
        owner = mergeDialog3;
    }

    public void actionPerformed(ActionEvent actionevent) {
        owner.onBrowseTo();
    }
}
