/*
 * Supplies tooltip text for a mouse position by delegating to the panel's
 * getModifiedElementTooltip; it keeps no state.
 */
package app.branch;

import java.awt.event.MouseEvent;

class ProjectTooltipProvider implements MouseTextProvider {

    final RevisionHistoryPanel dialog;

    ProjectTooltipProvider(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getTextForMouse(MouseEvent e) {
        return dialog.getModifiedElementTooltip(e);
    }

}
