package clearcase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that restarts the timeout of the owning VCS's update handler while the view is listed.
 */
class ViewListerAction implements ActionListener {

    final ClearCaseViewLister owner;

    ViewListerAction(ClearCaseViewLister v) {
        this.owner = v;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Reaches through the lister to its owning VCS; the lister's owner must be set before any
        // event fires.
        owner.owner.getUpdateHandler().disconnect();
    }

}
