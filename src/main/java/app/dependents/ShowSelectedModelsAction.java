package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import app.actions.ActionBase;
import app.dialog.DialogWindow;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * Action object to show the references for the selected model elements.
 * 
 * @see ShowSelectedModelsAction#performAction ,
 * @see ReferenceOptionsDialog
 */
class ShowSelectedModelsAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the ShowSelectedModelsAction object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    ShowSelectedModelsAction(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the action event. Creates a reference options dialog using the
     * referred model elements of the currently selected diagram elements and
     * displays it in a dialog window.
     * 
     * @param  action   The VP action associated with this event.
     * @param  context  The VP context associated with this event.
     * @param  e        The action event being handled.
     */
    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        // The dialog window is created before reading the selection so it is parented to the
        // window holding the popup's invoker.
        DialogWindow dw = DialogWindow.forComponent(
                SwingUtilities.getRoot(owner.getInvoker()), true);
        Diagram2 diagram = owner.element.getDiagram();
        DiagramElement[] elements = diagram.getSelectedElements();
        int size = elements.length;
        // Sized to the selection count, which is an upper bound; elements without a model element
        // are skipped, so the list may be shorter.
        ArrayList result = new ArrayList(size);
        for (int i=0; i<size; i++) {
            ModelElement3 m = elements[i].getModelElement();
            // Diagram elements with no underlying model element add nothing; an empty selection
            // yields an empty array for the dialog.
            if (m != null) {
                result.add(m);
            }
        }
        // The list is copied into a typed ModelElement array because the dialog takes an array,
        // not the raw list.
        ReferenceOptionsDialog dialog = new ReferenceOptionsDialog(
                diagram.getProject(),
                (ModelElement3[])result.toArray(new ModelElement3[result.size()]));
        dw.setContent(dialog);
        dw.display();
    }
}
