/*
 * Supplies tooltip text for a mouse position by delegating to the panel's
 * getModifiedDiagramTooltip, keeping no state.
 */
package app.branch;

import java.awt.event.MouseEvent;

class UserTooltipProvider implements MouseTextProvider {

    final RevisionHistoryPanel dialog;

    UserTooltipProvider(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getTextForMouse(MouseEvent e) {
        return dialog.getModifiedDiagramTooltip(e);
    }

}
