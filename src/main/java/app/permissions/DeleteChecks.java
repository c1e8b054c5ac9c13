package app.permissions;

import java.awt.Component;

import app.diagram.Diagram2;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;

/**
 * Whether a diagram may be deleted from the project trees: its kind allows it, and no one holds
 * its lock. A refusal is told to the user over the parent.
 */
public class DeleteChecks {

    private DeleteChecks() {
    }

    public static boolean isDeletable(Diagram2 diagram, Component parent) {
        if (diagram.isDeleteAllowed()) {
            return true;
        }
        Dialogs.showMessage(parent, LanguageManager.getInstance().formatOne("Diagram \"{0}\" cannot be deleted.", diagram.getName()));
        return false;
    }

    public static boolean isRemovable(Diagram2 diagram, Component parent) {
        if (!diagram.isElementLocked()) {
            return true;
        }
        Dialogs.showMessage(parent, LanguageManager.getInstance().formatOne("Diagram \"{0}\" is locked.", diagram.getName()));
        return false;
    }
}
