/*
 * Supplies tooltip text for a mouse position by delegating to the panel's
 * getModifiedDiagramElementTooltip, keeping no state of its own.
 */
package app.branch;

import java.awt.event.MouseEvent;

class RepositoryTooltipProvider implements MouseTextProvider {

    final RevisionHistoryPanel dialog;

    RepositoryTooltipProvider(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getTextForMouse(MouseEvent e) {
        return dialog.getModifiedDiagramElementTooltip(e);
    }

}
