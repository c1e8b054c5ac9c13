/*
 * Opens a file chooser for the owning option dialog and puts the chosen XMI path at the top of its
 * path combo. The chooser starts at the path currently selected in the combo. The export or import
 * mode of the dialog picks the chooser mode and the translated title. A busy flag makes
 * overlapping clicks do nothing while a chooser is open.
 */
package app.xmi.ui;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.filechooser.FileFilter;

import app.util.FileFilters;
import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class BrowseAction extends AbstractAction {

    private OptionDialogBase dialog;

    /**
     * True means ready: it is cleared while the chooser is open and set again afterwards, so a
     * second action event in that time returns at once.
     */
    private boolean busy;

    final OptionDialogBase owner;

    public BrowseAction(
            OptionDialogBase importDialog, OptionDialogBase dialog) {
        owner = importDialog;
        this.dialog = dialog;
        busy = true;
    }

    public void actionPerformed(ActionEvent e) {
        if (busy == false) {
            return;
        }

        busy = false;
        File file = null;

        FileFilter fileFilters[] = { FileFilters.getXmiFilter() };
        // The two calls differ only in the mode argument and the translated title.
        if (dialog.isExport()) {
            file = FileDialogs.showFileDialogDefault(
                    dialog,
                    (String) owner.pathCombo.getSelectedItem(),
                    0,
                    fileFilters,
                    1,
                    LanguageManager.getInstance().translate("Export"));
        } else {
            file = FileDialogs.showFileDialogDefault(
                    dialog,
                    (String) owner.pathCombo.getSelectedItem(),
                    0,
                    fileFilters,
                    0,
                    LanguageManager.getInstance().translate("Import"));
        }

        if (file != null) {
            // A path without any dot gets ".xmi" appended, so "C:/models/a" becomes
            // "C:/models/a.xmi"; inserting at index 0 puts the newest choice first.
            String path = owner.ensureExtension(file.getAbsolutePath());
            owner.pathCombo.insertItemAt(path, 0);
            owner.pathCombo.setSelectedItem(path);
        }
        busy = true;
    }
}
