/*
 * Shows the user a dialog that lists the action's own element together with the elements a
 * subclass returns from getItems, sorted by label. The element the user picks is handed to the
 * owning ModelSyncAction through applyRemote. Subclasses supply only the candidates and the prompt
 * key.
 */
package app.model7;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import app.checkin.ModelElement2;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;

/**
 * Base class for actions that let the user choose a model element to delete.
 */
public abstract class DeleteAction extends AbstractAction {

    private final Component component;
    protected final ModelElement2 item;
    protected final ModelSyncAction owner;

    public DeleteAction(Component component, ModelElement2 item, ModelSyncAction action) {
        super(LanguageManager.getInstance().translate("Delete..."));
        this.component = component;
        this.item = item;
        this.owner = action;
    }

    public void actionPerformed(ActionEvent event) {
        Object ret = null;
        // getItems must not return null, because its length sizes the choice array.
        ModelElement2[] elements = getItems();
        int length = elements.length;
        // One extra slot holds the action's own item, so two candidates from getItems give three
        // choices; where the item sits stops mattering once the array is sorted by label.
        ActionItem[] actionItems = new ActionItem[length + 1];
        actionItems[length] = new ActionItem(this, item);
        for (int i = 0; i < length; ++i) {
            ModelElement2 element = elements[i];
            actionItems[i] = new ActionItem(this, element);
        }
        Arrays.sort(actionItems, new ActionItemComparator(this));

        LanguageManager lang = LanguageManager.getInstance();
        ActionItem chosen = (ActionItem)Dialogs.showInputDialog(
                component,
                lang.translate(getPrompt()),
                lang.translate("Delete"),
                JOptionPane.QUESTION_MESSAGE,
                null,
                actionItems,
                null);
        // When the dialog yields null, no element is applied.
        if (chosen != null) {
            owner.applyRemote(chosen.getElement());
        }
    }

    protected abstract ModelElement2[] getItems();
    protected abstract String getPrompt();
}
