package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import app.actions.ActionBase;
import app.dialog.DialogWindow;
import app.diagram.DiagramElement;

/**
 * Action object to display the popup properties dialog of the main popup menu
 * element.
 * 
 * @see ShowPopupAction#performAction ,
 * @see ElementPropertiesDialog
 */
class ShowPopupAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * The diagram element for which this popup properties shall be created.
     */
    private DiagramElement element;
    
    /**
     * Constructs the ShowPopupAction object.
     * 
     * @param  owner    The wrapper to which this object belongs.
     * @param  element  The diagram element whose properties are shown.
     */
    ShowPopupAction(DiagramMenuBuilder owner, DiagramElement element) {
        this.owner = owner;
        // The element is held at construction, so the dialog shows this element even if the
        // selection changes later.
        this.element = element;
    }

    /**
     * Handles the action event. Creates an element properties dialog to display
     * and set the properties of the main diagram element.
     *
     * @param  action     The VP action which invoked this action.
     * @param  context    The VP context information.
     * @param  e          The action event being handled.
     */
    public void performAction(VPAction action, VPContext context,
                                        ActionEvent e) {
        ElementPropertiesDialog propDialog = new ElementPropertiesDialog(
                    owner,
                    element);
        // The dialog is parented to the window holding the popup's invoker.
        DialogWindow dw = DialogWindow.forComponent(
                SwingUtilities.getRoot(owner.getInvoker()), true);
        dw.setContent(propDialog);
        dw.display();
    }
}
