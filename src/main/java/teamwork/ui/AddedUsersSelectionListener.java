/*
 * Recomputes the users panel's button states whenever the selection in its added-users table
 * changes, so Remove follows that selection.
 */
package teamwork.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class AddedUsersSelectionListener implements ListSelectionListener
{
    final ProjectUsersPanel panel;

    AddedUsersSelectionListener(ProjectUsersPanel panel)
    { this.panel = panel; }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        panel.updateButtons();
    }
}
