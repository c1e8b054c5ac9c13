/*
 * Action of MenuHost's relation item; a click schedules deferred work in the bound tree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAction implements ActionListener
{
    final MenuHost host;

    ResetAction(MenuHost menuHost)
    {
        host = menuHost;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        host.resetView();
    }
}
