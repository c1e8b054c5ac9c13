/*
 * Forwards the Unshare All button to the panel's unshareAll, which asks for confirmation itself.
 */
package diagram.share;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnshareAllListener implements ActionListener {

    final ViewersSharePanel owner;

    UnshareAllListener(ViewersSharePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.unshareAll();
    }
}
