/*
 * Action of the "Visual History..." item: asks the tree's sync controller to open the host's
 * diagram element, read at click time.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisualHistoryAction2 implements ActionListener
{
    final MenuHost host;

    VisualHistoryAction2(MenuHost menuHost)
    {
        host = menuHost;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        host.view.getSyncController().openElement(host.element);
    }
}
