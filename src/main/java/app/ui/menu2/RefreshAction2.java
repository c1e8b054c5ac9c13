/*
 * Action of MenuHost's export item; a click refreshes the nodes of the tree the menu is bound to.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction2 implements ActionListener
{
    final MenuHost host;

    RefreshAction2(MenuHost menuHost)
    {
        host = menuHost;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        host.refreshView();
    }
}
