/*
 * On any action, asks the panel's project actions to check out the selected projects, with the
 * panel's root frame as parent.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckoutListener implements ActionListener {

    final TeamworkPanel2 owner;

    CheckoutListener( TeamworkPanel2 owner ) {this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        owner.projectActions.checkoutSelected(owner.getRootFrame());
    }
}
