/*
 * Deletes a message chosen from the item's nested elements, which the base dialog lists alongside
 * the item itself.
 */
package app.model7;

import java.awt.Component;

import app.checkin.ModelElement2;

public class DeleteMessageAction extends DeleteAction {

    public DeleteMessageAction(Component owner, ModelElement2 item, ModelSyncAction action) {
        super(owner, item, action);
    }

    @Override
    protected ModelElement2[] getItems() {
        return item.getNested();
    }

    @Override
    protected String getPrompt() {
        return "Please select Message to delete.";
    }
}
