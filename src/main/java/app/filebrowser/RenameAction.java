/*
 * Renames one node. After the enabled check and `FileSelections.checkUnlocked`, a node under doc
 * bases gets a warning preset to No. The user is then prompted with the current name. The answer
 * is trimmed, stripped of trailing dots, and passed to `renameNode` only when it is non-empty and
 * differs from the current name; errors are shown through `FileSelections`.
 */
package app.filebrowser;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.bug.CheckoutRequest;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.i18n.LanguageManager;
import app.sync2.FileOperations;

public abstract class RenameAction {

    public void execute() {
        if (!isAvailable()) {
            return;
        }

        FileNode item = getItem();
        if (item != null) {
            FileOperations ops = new FileOperations(getLocation());
            // When the check fails, the action stops before any dialog or prompt.
            if (!validateRename(item, ops)) {
                return;
            }

            if (item.isUnderDocBases()) {
                String message;
                LanguageManager lang = LanguageManager.getInstance();
                if (item.isDirectory()) {
                    message = lang.formatOne("{0} is a system folder. \nRenaming of such a folder might lead to irreparable damage to your project. \n\nAre you sure you want to continue?",
                            item.getName());
                } else {
                    message = lang.formatOne("{0} is a system file. \nRenaming of such a file might lead to irreparable damage to your project. \n\nAre you sure you want to continue",
                            item.getName());
                }
                int selection = Dialogs.showOptions(SwingUtilities.getRoot(getComponent()), message,
                        lang.translate("Rename"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                        null, new Object[]{"Yes", "No"}, "No");
                // Any answer other than the first option (Yes) ends the rename before the name
                // prompt.
                if (selection != 0) {
                    return;
                }
            }

            String nodeName = item.getName();
            String name = NameDialogs.promptRename(getComponent(), nodeName);
            if (name != null) {
                // strip trailing dots
                String trimmedName;
                // Trim runs once, before the dots are stripped. Example: " report.. " becomes
                // "report"; "..." becomes empty; "a. ." becomes "a. " and keeps its space.
                for (trimmedName = name.trim(); trimmedName.endsWith("."); trimmedName = trimmedName.substring(0,
                        trimmedName.length() - 1)) {
                }
                // The comparison is case-sensitive, so a change of letter case alone still
                // renames; an unchanged or empty result does nothing.
                if (!"".equals(trimmedName) && !trimmedName.equals(nodeName)) {
                    CheckoutRequest request = ops.renameNode(item, trimmedName);
                    reportResult(request);
                }
            }
        }
    }

    protected abstract FileRepository getLocation();

    protected abstract FileNode getItem();

    protected abstract Component getComponent();

    private static boolean isAvailable() {
        return FileOperations.isEnabled();
    }

    private boolean validateRename(FileNode item, FileOperations ops) {
        return FileSelections.checkUnlocked(item, ops, getComponent());
    }

    private void reportResult(CheckoutRequest request) {
        FileSelections.showErrors(request, getComponent());
    }

}
