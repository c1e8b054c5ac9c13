package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.but.DebugFrame;

/**
 * Shows the debug frame; the owner is not used.
 */
class ShowPatchListener implements ActionListener {


    final TeamworkPanel owner;

    ShowPatchListener(TeamworkPanel owner) { this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        DebugFrame.show();
    }
}
