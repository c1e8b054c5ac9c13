package app.awt;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.model.UseCase3;

/**
 * Passes the selected use cases to the table controller.
 */
class SendSelectionAction extends AbstractAction {


    final UseCasePanel owner;

    /**
     * Creates the action.
     * @param owner owning panel
     */
    SendSelectionAction(UseCasePanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Sends selection.
     */
    public void actionPerformed(ActionEvent evt) {
        // Nothing is sent during cell editing, and an empty or null selection is dropped.
        if(!owner.table.isEditing()) {
            final UseCase3[] uc = owner.getSelectedUseCases();
            if(uc != null && uc.length > 0)
                owner.tableController.sendSelection(uc);
        }
    }

}
