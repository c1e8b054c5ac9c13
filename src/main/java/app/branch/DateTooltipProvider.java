/*
 * Supplies tooltip text for a mouse position by asking the panel's getModifiedFileTooltip; it
 * keeps no state of its own.
 */
package app.branch;

import java.awt.event.MouseEvent;

class DateTooltipProvider implements MouseTextProvider {

    final RevisionHistoryPanel dialog;

    DateTooltipProvider(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getTextForMouse(MouseEvent e) {
        return dialog.getModifiedFileTooltip(e);
    }

}
