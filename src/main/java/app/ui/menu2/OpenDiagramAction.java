/*
 * Action of MenuHost's "Open Diagram" item, which is added only for decision table diagrams:
 * passes the element's model element and its diagram model to IxdeVan.openDiagram.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.menu.IxdeVan;

class OpenDiagramAction implements ActionListener
{
    final MenuHost host;

    OpenDiagramAction(MenuHost menuHost)
    {
        host = menuHost;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        IxdeVan.openDiagram(host.element.getModelElement(), host.element.getModelElement().getModelRepository().getDiagramModel());
    }
}
