/*
 * Shows a dialog describing the diagram being previewed, built from the owner's diagram source
 * info and title.
 */
package v.printpreview.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;
import print.pages.DiagramInfo;

class PrintPropertiesListener implements ActionListener {
    final PrintPreview owner;

    PrintPropertiesListener(PrintPreview owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The dialog is tied to the root of the event's source, so that source must be a Component
        // or the cast fails.
        DialogWindow dlg = DialogWindow.create(SwingUtilities.getRoot((Component) e.
                                                                      getSource()),
                                               true,
                                               4);
        DiagramInfo info = new DiagramInfo(owner.diagramSource.getInfo(),
                                           owner.diagramTitle);
        dlg.setContent(info);

        // Content is set before display so the dialog opens with the info panel already in it.
        dlg.display();
    }

}
