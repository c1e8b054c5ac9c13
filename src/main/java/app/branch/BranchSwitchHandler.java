/*
 * Two CVS switch flows for a module location. performSwitch opens a SwitchTargetDialog on a fresh
 * BranchItem for the parent's location and returns the node picked there. chooseBranch lists the
 * module's branches and tags from the CVS provider and lets the user pick one in a plain choice
 * dialog. It then builds a new BranchItem that carries the picked name and kind. Both return null
 * when the user cancels or nothing usable is chosen.
 */
package app.branch;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;

import app.dialog.DialogWindow;
import app.dialog.Dialogs;
import app.cvs.BranchItem;
import app.cvs.CvsProvider;
import app.cvs.CvsRoot;
import app.cvs.CvsTagNames;
import app.cvs.ModuleLocation;
import app.i18n.LanguageManager;
import app.vcs.model.RemoteItem;
import app.util.Logger;
import app.teamwork2.ToStringComparator;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class BranchSwitchHandler implements SwitchHandler {
    /**
     * One shared marker placed first in the choice list to stand for HEAD; the reply is matched
     * against it by identity, so the same instance must serve for both.
     */
    private static final Object headMarker = new HeadMarker2();

    public RemoteItem performSwitch(Component component, ProjectContext repository, RemoteItem parent) {
        // The parent must be a BranchItem; its location seeds the tree's folder, while the parent
        // itself is the original that the dialog compares against.
        ModuleLocation location = ((BranchItem) parent).getInfo();
        SwitchTargetDialog dialog1 = new SwitchTargetDialog(repository, new BranchItem(location), parent);

        if (DialogWindow.OK == DialogUtils.showDialog(component, dialog1)) {
            RemoteItem selected = dialog1.getSelectedNode();

            // A null selection falls through to the same null return as a cancel.
            if (selected != null) {
                return selected;
            }
        }

        return null;
    }

    public RemoteItem chooseBranch(Component component, ProjectContext repository, RemoteItem item) {
        BranchItem branch = (BranchItem) item;
        ModuleLocation location = branch.getInfo();
        CvsRoot connection = location.getRepository();
        String moduleName = location.getFullPath();

        CvsProvider provider = (CvsProvider) (new ProjectFiles(repository)).getProvider(2);
        // Each returned name is a one-letter prefix followed by the branch or tag name; a null
        // array leaves the list empty and leads to the no-branch message.
        String[] entryNames = provider.getModules(connection, moduleName);

        ArrayList branchList = new ArrayList();

        if (entryNames != null) {
            for (String entryName : entryNames) {
                BranchEntry entry = parseBranch(entryName);

                // Unrecognised prefixes give null and are skipped, and the branch the item is
                // already on is left out, so on branch dev the entry bdev is dropped.
                if (entry != null && !CvsTagNames.equalsNullSafe(branch.getBranchName(), entry.getName())) {
                    branchList.add(entry);
                }
            }

            // Ordered by display text, that is by BranchEntry.toString.
            Collections.sort(branchList, new ToStringComparator());

            // Added after sorting so it stays at index 0, and only when the item is on a named
            // branch; an item whose branch name is null gets no HEAD entry.
            if (branch.getBranchName() != null) {
                branchList.add(0, headMarker);
            }
        }

        LanguageManager languages = LanguageManager.getInstance();

        // Empty when the provider returned null or every entry was skipped.
        if (branchList.isEmpty()) {
            Dialogs.showMessage(component, languages.translate("No branch/tag found."), languages.translate("Switch to"), JOptionPane.INFORMATION_MESSAGE);
            return null;
        }

        Object selection = Dialogs.showInput(component, languages.translate("Please select a branch/tag to switch."), languages.translate("Switch to"), JOptionPane.QUESTION_MESSAGE, null, branchList.toArray(), null);

        if (selection == null) {
            return null;
        }

        String branchName = null;
        int kind = 0;

        // Choosing HEAD leaves branchName null and kind 0.
        if (selection == headMarker) {
            branchName = null;
        }
        else {
            if (selection instanceof BranchEntry) {
                BranchEntry entry = (BranchEntry) selection;
                branchName = entry.getName();
                kind = entry.getKind();
            }
            else {
                Logger.error("wrong lSelectedObject " + selection);
                return null;
            }
        }

        // A new item on the same location rather than a changed input; the kind is stored through
        // setRevision.
        BranchItem branchItem = new BranchItem(location);
        branchItem.setBranchName(branchName);
        branchItem.setRevision(kind);

        return branchItem;
    }

    // Entries starting with 'b' are branches (kind 1), with 't' tags (kind 2).
    private BranchEntry parseBranch(String branch) {
        if (branch != null) {
            // For example bdev gives name dev with kind 1, and trel1 gives name rel1 with kind 2.
            if (branch.charAt(0) == 'b') {
                return new BranchEntry(this, branch.substring(1), 1);
            }

            if (branch.charAt(0) == 't') {
                return new BranchEntry(this, branch.substring(1), 2);
            }
        }

        return null;
    }
}
