/*
 * Reset rebuilds every row from the repository through reloadSets, dropping all edits not yet
 * applied.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetButtonListener
    implements ActionListener
{

    final GeneralizationSetDialog owner;

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.reloadSets();
    }

    ResetButtonListener(GeneralizationSetDialog winobject)
    {
        owner = winobject;
    }
}
