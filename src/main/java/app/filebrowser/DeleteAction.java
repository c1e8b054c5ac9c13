/*
 * Deletes selected file nodes after asking the user. `execute` stops when the workspace is
 * inactive or the selection is null. If any node is reported missing, it shows the out-of-sync
 * error and deletes nothing. It then asks a plain yes/no question, or a warning preset to No when
 * any node lies under doc bases. Only the first option deletes, one node at a time through
 * `FileOperations`; the paths of failed requests are logged.
 */
package app.filebrowser;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.bug.CheckoutRequest;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.i18n.LanguageManager;
import app.sync2.FileOperations;

public abstract class DeleteAction {

    public void execute() {
        if (!isAvailable()) {
            return;
        }

        FileNode[] items = getSelectedItems();
        // A null selection ends quietly. An empty array gets the generic question and then deletes
        // nothing.
        if (items != null) {
            FileOperations ops = new FileOperations(getLocation());
            // One missing node aborts before any dialog, so no node is deleted.
            if (!confirmNotLocked(items, ops)) {
                return;
            }

            LanguageManager lang = LanguageManager.getInstance();
            ArrayList systemMonitoredItems = new ArrayList<>();
            for (FileNode systemItem : items) {
                if (systemItem.isUnderDocBases()) {
                    systemMonitoredItems.add(systemItem);
                }
            }

            int selection;
            // Example: a single ordinary node named a.txt gets a question naming "a.txt"; two or
            // more nodes get the generic question.
            if (systemMonitoredItems.size() == 0) {
                String message =
                        (items.length == 1)
                                ? lang.format("Are you sure you want to delete \"{0}\"?",
                                new String[]{items[0].getName()})
                                : lang.translate("Are you sure you want to delete?");
                selection = Dialogs.showConfirm(getParentComponent(), message, lang.translate("Delete"), JOptionPane.YES_NO_OPTION);
            } else {
                String message;
                // One system node gets a folder- or file-specific warning with its name; two or
                // more system nodes get a single generic warning.
                if (systemMonitoredItems.size() == 1) {
                    FileNode systemItem = (FileNode) systemMonitoredItems.get(0);
                    if (systemItem.isDirectory()) {
                        message = lang.formatOne(
                                "{0} is a system folder. \nDeletion of such a folder might lead to irreparable damage to your project. \n\nAre you sure you want to continue?",
                                systemItem.getName());
                    } else {
                        message = lang.formatOne(
                                "{0} is a system file. \nDeletion of such a file might lead to irreparable damage to your project. \n\nAre you sure you want to continue?",
                                systemItem.getName());
                    }
                } else {
                    message = lang.translate("Your selection contains one or more system file/folder. \nDeletion of system file/folder might lead to irreparable damage to your project. \n\nAre you sure you want to continue?");
                }
                // No is passed as the initial value, and the options are given as plain,
                // untranslated strings.
                selection = Dialogs.showOptions(getParentComponent(), message, lang.translate("Delete"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, new Object[]{"Yes", "No"}, "No");
            }

            // 0 is the index of the first option (Yes); any other result leaves every node in
            // place.
            if (selection == 0) {
                // A failed deletion does not stop the loop; each failure is only logged.
                for (FileNode item : items) {
                    CheckoutRequest request = ops.deleteNode(item);
                    reportResult(request);
                }
            }
        }
    }

    private Component getParentComponent() {
        return SwingUtilities.getRoot(getComponent());
    }

    protected abstract Component getComponent();

    protected abstract FileRepository getLocation();

    protected abstract FileNode[] getSelectedItems();

    private static boolean isAvailable() {
        return FileSelections.isWorkspaceActive();
    }

    /**
     * Returns false at the first node that `ops.isMissing` reports, after showing the out-of-sync
     * message; returns true when none is missing.
     */
    private boolean confirmNotLocked(FileNode[] items, FileOperations ops) {
        for (FileNode item : items) {
            if (ops.isMissing(item)) {
                showError(FileOperations.OUT_OF_SYNC_MESSAGE);
                return false;
            }
        }
        return true;
    }

    private void showError(String message) {
        FileSelections.showError(message, getComponent());
    }

    private void reportResult(CheckoutRequest request) {
        // A null request, or one that reports enabled, counts as success. Otherwise each path it
        // lists is logged and nothing is shown to the user.
        if (request != null && !request.isEnabled()) {
            String[] items = request.getPaths();
            if (items != null) {
                for (String item : items) {
                    logError(item);
                }
            }
        }
    }

    private void logError(String msg) {
        FileSelections.logMessage(msg);
    }
}
