/*
 * Action of the use case description item: asks the tree's sync controller to open the element's
 * model element; buildMenu offers it only for UseCase types.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class UseCaseAction implements ActionListener
{
    final MenuHost host;

    UseCaseAction(MenuHost menuHost)
    {
        host = menuHost;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        host.view.getSyncController().openModelElement(host.element.getModelElement());
    }
}
