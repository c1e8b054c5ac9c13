/*
 * Opens the debug frame through DebugFrame.showFrame on every action, without consulting the event
 * or the panel.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.but.DebugFrame;

class ShowPatchListener implements ActionListener {


    final TeamworkPanel2 owner;

    ShowPatchListener(TeamworkPanel2 owner) { this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        DebugFrame.showFrame();
    }
}
