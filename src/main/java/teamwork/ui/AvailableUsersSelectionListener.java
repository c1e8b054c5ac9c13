/*
 * Recomputes the users panel's button states whenever the available-users selection changes, so
 * the add buttons are enabled only while a row is selected.
 */
package teamwork.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class AvailableUsersSelectionListener implements ListSelectionListener
{
    final ProjectUsersPanel panel;

    AvailableUsersSelectionListener(ProjectUsersPanel panel)
    { this.panel = panel; }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        panel.updateButtons();
    }
}
