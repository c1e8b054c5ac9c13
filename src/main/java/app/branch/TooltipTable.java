/*
 * ObjectTable for the revision history panel whose tooltip text comes from a supplied provider, so
 * one class serves several tooltip sources.
 */
package app.branch;

import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

import app.table.ObjectTable;

class TooltipTable extends ObjectTable {

    final MouseTextProvider tooltips;

    final RevisionHistoryPanel dialog;

    TooltipTable(RevisionHistoryPanel dialog, TableModel model, MouseTextProvider tooltips) {
        super(model);
        this.dialog = dialog;
        this.tooltips = tooltips;
    }

    /**
     * The whole lookup is delegated; whatever the provider returns is passed back as is.
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        return tooltips.getTextForMouse(event);
    }
}
