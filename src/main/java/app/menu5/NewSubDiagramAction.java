/*
 * Click handler of NewSubDiagramItem that creates a diagram of the item's type for its model
 * element. The request goes to the item's diagram repository; when a diagram comes back, the
 * element is selected in the tree, the diagram is added as the element's new sub diagram, and a
 * SubDiagramRunnable is queued to reveal and configure it.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import generated.DiagramCreateRequest;
import app.model.DiagramOwner;

class NewSubDiagramAction implements ActionListener
{
    final NewSubDiagramItem item;

    NewSubDiagramAction(NewSubDiagramItem newSubDiagramItem)
    {
        item = newSubDiagramItem;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        // Null when the item's constructor could not look the repository up; the click then does
        // nothing.
        if (item.repository != null)
        {
            DiagramCreateRequest request = new DiagramCreateRequest();
            request.diagramType = item.diagramType;
            request.folder = null;
            request.silent = false;
            request.openAfter = true;
            request.model = item.model;
            Diagram2 newDiagram = item.repository.createDiagram(request);
            // No diagram returned: no selection, no sub diagram and nothing queued.
            if (null != newDiagram)
            {
                item.owner.selectElement(item.model);
                ((DiagramOwner) item.model).addNewSubDiagram(newDiagram);
                // invokeLater runs the follow-up after this handler has returned.
                SwingUtilities.invokeLater(new SubDiagramRunnable(this, newDiagram));
            }
        }
    }
}
