/*
 * Forwards an action event to the owning merge dialog's onMergeRange, which closes it with result
 * code 2.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MergeRangeAction implements ActionListener {

    final MergeDialog3 owner;

    MergeRangeAction(MergeDialog3 mergeDialog3) {
        owner = mergeDialog3;
    }

    public void actionPerformed(ActionEvent actionevent) {
        owner.onMergeRange();
    }
}
