/*
 * Copies a checkbox menu item's checked state into the static CommitWriter.sharedOptionA flag, so
 * one value serves every panel; events from any other source are ignored and leave the flag
 * unchanged.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import app.sync2.CommitWriter;

class SharedOptionAListener implements ActionListener
{

    final TeamworkPanel2 owner;

    SharedOptionAListener( TeamworkPanel2 owner ) {this.owner = owner;}

    @Override
    public void actionPerformed( ActionEvent e )
    {
        Object source = e.getSource();
        if (source instanceof JCheckBoxMenuItem)
        {
            JCheckBoxMenuItem box = (JCheckBoxMenuItem) source;
            CommitWriter.sharedOptionA = box.isSelected();
        }

    }
}
