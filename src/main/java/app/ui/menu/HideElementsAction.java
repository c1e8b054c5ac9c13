/*
 * Hides the diagram's selected elements as one compound edit: it records the command for the
 * selection, notes the diagram with the undo manager when that manager can accept it, widens the
 * selection through ElementUtil.collectElements and marks each resulting element invisible before
 * committing.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;
import app.event.ModelEvent;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.mapping.ElementUtil;
import app.undo4.UndoManager2;

class HideElementsAction extends ActionBase {
    
    final MenuBase owner;
    
    HideElementsAction(MenuBase owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action,
                       VPContext context,
                       ActionEvent event) {
        
        CompoundEdit edit = new CompoundEdit();

        Diagram2 diagram = owner.element.getDiagram();
        // The target is the current selection, not just the owner element; the command is built
        // from the selection before it is widened.
        DiagramElement[] elems = diagram.getSelectedElements();

        edit.addCommand(new CreateCommand(elems,
                "Hide",
                0));
        edit.start(0);
        
        UndoManager2 um = UndoManager2.getCurrent();
        
        // Remembering is skipped when there is no current manager, when it is disabled, or when it
        // reports that it is running.
        if (um != null && um.isEnabled() && !um.isRunning()) {
            um.remember(new ModelEvent(diagram));
        }

        // The set actually hidden comes from collectElements, so it can be larger than the
        // selection recorded in the command.
        elems = ElementUtil.collectElements(elems, diagram);

        for (int i = 0; i < elems.length; ++i) {
            diagram.setElementVisible(elems[i], false);
        }

        edit.commit();
    }
}
