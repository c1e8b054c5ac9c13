/*
 * Opens the history dialog over the panel's window with the panel's model and writes the chosen
 * revision into the target field; a result of 0 or less leaves the field unchanged.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class RevisionPickerListener implements ActionListener
{
    final JTextField    target;
    final RevisionPanel panel;


    RevisionPickerListener( RevisionPanel panel, JTextField target )
    {
        this.panel = panel;
        this.target = target;
    }


    public void actionPerformed( ActionEvent arg0 )
    {
        int revno = HistoryDialog2.show( SwingUtilities.getRoot( panel ), panel.model );

        if( revno > 0 )
        {
            target.setText( "" + revno );
        }
    }
}
