/*
 * Copies a checkbox menu item's checked state into the static CommitWriter.sharedOptionB flag, so
 * one value serves every panel; events from any other source are ignored and leave the flag
 * unchanged.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import app.sync2.CommitWriter;

class SharedOptionBListener implements ActionListener {

    final TeamworkPanel2 owner;

    SharedOptionBListener( TeamworkPanel2 owner ) {this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        Object source = e.getSource();
        if (source instanceof JCheckBoxMenuItem)
        {
            JCheckBoxMenuItem box = (JCheckBoxMenuItem) source;
            CommitWriter.sharedOptionB = box.isSelected();
        }

    }
}
