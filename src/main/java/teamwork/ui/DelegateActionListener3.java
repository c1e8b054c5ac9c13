/*
 * On any action, asks the panel's project actions to check out all projects, with the panel's root
 * frame as parent.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegateActionListener3 implements ActionListener {


    final TeamworkPanel2 owner;

    DelegateActionListener3(final TeamworkPanel2 owner) { this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        owner.projectActions.checkoutAll( owner.getRootFrame() );
    }
}
