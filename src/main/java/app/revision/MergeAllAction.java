/*
 * Forwards an action event to the owning merge dialog's onMergeAll, which closes it with result
 * code 0.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MergeAllAction implements ActionListener {

    final MergeDialog3 owner;

    MergeAllAction(MergeDialog3 mergeDialog3) {
        owner = mergeDialog3;
    }

    public void actionPerformed(ActionEvent actionevent) {
        owner.onMergeAll();
    }
}
