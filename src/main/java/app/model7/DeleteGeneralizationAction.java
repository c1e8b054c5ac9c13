package app.model7;

import java.awt.Component;

import app.checkin.ModelElement2;

/**
 * Action that lets the user pick a generalization or realization to delete.
 */
public class DeleteGeneralizationAction extends DeleteAction {

    /**
     * Offers the additions of the item as delete choices.
     */
    public DeleteGeneralizationAction(Component owner, ModelElement2 item, ModelSyncAction action) {
        super(owner, item, action);
    }

    @Override
    protected ModelElement2[] getItems() {
        return item.getAdditions();
    }

    @Override
    protected String getPrompt() {
        return "Please select Generalization or Realization to delete.";
    }
}
