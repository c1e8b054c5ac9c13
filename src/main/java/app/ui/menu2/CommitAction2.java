/*
 * Action of the "Commit..." item: asks the tree's sync controller to open the host's element, as a
 * one-element array, with the window root of the menu's invoker as parent.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.diagram.DiagramElement;

class CommitAction2 implements ActionListener
{
    final MenuHost host;

    CommitAction2(MenuHost menuHost)
    {
        host = menuHost;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        host.view.getSyncController().openElements(SwingUtilities.getRoot(host.getInvoker()), null,
                new DiagramElement[]{host.element}, null);
    }
}
