/*
 * Forwards each button click to the owning users panel, which adds the selected available users
 * with read-only access.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddReadOnlyListener implements ActionListener
{
    final ProjectUsersPanel panel;

    AddReadOnlyListener(ProjectUsersPanel panel)
    { this.panel = panel; }

    public void actionPerformed(ActionEvent actionevent)
    {
        panel.addAsReadOnly();
    }
}
