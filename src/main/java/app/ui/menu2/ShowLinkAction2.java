/*
 * Action of the "Show Link..." item: opens the link dialog for the host's element, parented to the
 * window root of the menu's invoker.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.link.LinkDialogs;

class ShowLinkAction2 implements ActionListener
{
    final MenuHost host;

    ShowLinkAction2(MenuHost menuHost)
    {
        host = menuHost;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        LinkDialogs.show(SwingUtilities.getRoot(host.getInvoker()), host.element);
    }
}
