/*
 * Drives a diagram order through the steps of a conflict. Apply runs the sort command and marks
 * the order dirty. Revert runs the restore command and disables the order. Discard undoes the sort
 * command when one exists and clears both flags. The later method groups only forward to these
 * three under the names each caller uses.
 */
package app.model7;

import app.diagram4.DiagramOrder;
import app.undo2.EditAction;

public class ConnectorToggles {

    public ConnectorToggles() {
    }

    public void applySortAndMarkDirty(DiagramOrder order) {
        // getSortCommand(true) is executed without a null check, so it must return a command.
        order.getSortCommand(true).execute();
        order.setDirty(true);
    }

    public void applyRestoreAndDisable(DiagramOrder order) {
        order.getRestoreCommand(true).execute();
        order.setDisabled(true);
    }

    public void revertSort(DiagramOrder order) {
        EditAction sort = order.getSortCommand(false);
        if (sort != null) {
            sort.undo();
        }
        order.setDirty(false);
        order.setDisabled(false);
    }

    // The names ModelContext calls.

    public void apply(DiagramOrder order) {
        applySortAndMarkDirty(order);
    }

    public void revert(DiagramOrder order) {
        applyRestoreAndDisable(order);
    }

    public void discard(DiagramOrder order) {
        revertSort(order);
    }

    // The names the conflict action panel calls.

    public void overwrite(DiagramOrder order) {
        apply(order);
    }

    public void reset(DiagramOrder order) {
        discard(order);
    }
}
