package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands checkout of all projects to projectActions, using the root frame as parent.
 */
class DelegateActionListener3 implements ActionListener {


    final TeamworkPanel owner;

    DelegateActionListener3(final TeamworkPanel owner) { this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        owner.projectActions.checkoutAll( owner.getRootFrame() );
    }
}
