/*
 * On any action, asks the panel's project actions to clear all, passing the Swing root of the
 * panel as parent component.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ClearListener2 implements ActionListener {

    final TeamworkPanel2 owner;

    ClearListener2( TeamworkPanel2 owner ) {this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        owner.projectActions.clearAll(SwingUtilities.getRoot(owner));
    }
}
