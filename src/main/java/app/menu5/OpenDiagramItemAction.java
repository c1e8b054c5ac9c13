/*
 * Click handler of OpenDiagramMenu that passes the menu's element and that element's diagram model
 * to IxdeVan.openDiagram, reading the element at click time.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.menu.IxdeVan;

class OpenDiagramItemAction implements ActionListener
{
    final OpenDiagramMenu menu;

    OpenDiagramItemAction(OpenDiagramMenu openDiagramMenu)
    {
        menu = openDiagramMenu;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        IxdeVan.openDiagram(menu.element, menu.element.getModelRepository().getDiagramModel());
    }
}
