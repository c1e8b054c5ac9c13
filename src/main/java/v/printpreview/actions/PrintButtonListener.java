/*
 * Prints the diagram chosen by the selection box. That is either the selection preview's diagram
 * with its own page format, or the full preview's diagram with the print settings' page format.
 */
package v.printpreview.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;

import app.util.Logger;

class PrintButtonListener implements ActionListener {
    final PrintPreview owner;

    PrintButtonListener(PrintPreview owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            if (owner.useSelection.isSelected()) {
                owner.printDocument(owner.selectionPreview.getDiagram(),
                                    owner.selectionPreview.getPageFormat());
            } else {
                owner.printDocument(owner.fullPreview.getDiagram(),
                                    owner.printSettings.getPageFormat());
            }
        } catch (PrinterException ex) {
            // The failure is logged and not rethrown, so the action returns normally.
            Logger.logException(ex);
        }
    }

}
