/*
 * Command that the "Sub Diagrams" submenu runs when it is first opened, reaching the
 * SubDiagramMenu2 through its listener. The overrides hand ModelCommandBase the menu's element,
 * its diagram model and its modify rules. onDiagramsSelected takes the result, selecting the
 * chosen diagrams in the view or giving focus back to it.
 */
package app.menu5;

import app.diagram.tree.EvneRen;
import app.evneren.ModelExplorerTree;
import app.model.ModelElement3;
import app.command.ModelCommandBase;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

class SubDiagramCommand extends ModelCommandBase
{
    final SubDiagramMenuListener2 listener;

    SubDiagramCommand(SubDiagramMenuListener2 subDiagramMenuListener)
    {
        listener = subDiagramMenuListener;
    }

    @Override
    protected void onDiagramsSelected(ModelElement3 element, Diagram2[] objects, boolean status)
    {
        // When status is false no diagram is selected and focus returns to the view.
        if (status)
        {
            // A model explorer selects each diagram under the element, an EvneRen view takes the
            // diagram alone, and a view of any other type gets no selection.
            if (listener.menu.view instanceof ModelExplorerTree)
            {
                for (Diagram2 obje : objects)
                {
                    ((ModelExplorerTree) listener.menu.view).selectDiagram(element, obje);
                }
            }
            else if (listener.menu.view instanceof EvneRen)
            {
                for (Diagram2 item : objects)
                {
                    ((EvneRen) listener.menu.view).selectDiagram(item);
                }
            }
        }
        else
        {
            listener.menu.view.requestFocus();
        }
    }

    @Override
    protected boolean isModifiable()
    {
        // Read at call time from the menu's current element.
        return listener.menu.element.isAllowModifyForLocked();
    }

    @Override
    protected DiagramModel2 getNameResolver()
    {
        return listener.menu.element.getModelRepository().getDiagramModel();
    }

    @Override
    protected ModelElement3 getElement()
    {
        return listener.menu.element;
    }

    @Override
    protected boolean isEditable()
    {
        // A mirror-mode element counts as editable even when canModify is false.
        return listener.menu.element.canModify() || listener.menu.element.isMirrorModeElement();
    }
}
