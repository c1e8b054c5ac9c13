/*
 * Lets the user pick a branch or tag to switch a project to. chooseProject asks the engine for the
 * tags of the project's .vpp file and turns each one into a BranchTagEntry or the shared HEAD
 * marker. It shows them in a choice dialog and turns the pick into a FileEntry that names the
 * target tag and its kind. It returns null when nothing is found, the dialog is cancelled or the
 * pick is of an unexpected type.
 */
package app.cvs.provider;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import app.checkin.serial.TeamworkItem;
import app.checkout.ProjectChooser;
import app.checkout.ProjectStatus;
import app.cvs.CvsRoot;
import app.cvs.CvsTagNames;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import cvs.entry.BranchEntry;
import cvs.entry.FileEntry;
import app.util.Logger;

/**
 * Lets the user choose a branch or tag of a CVS project to switch to, using the given CvsProvider instance.
 */
public class CvsBranchSelector implements ProjectChooser {
    private final CvsProvider2 engine;
    /**
     * One shared instance, because the selection is compared with == and must be the very object
     * that was put into the list.
     */
    private static final Object HEAD_MARKER = new HeadMarker();

    public CvsBranchSelector(CvsProvider2 engine) {
        super();
        this.engine = engine;
    }

    /**
     * projectInfo must be a BranchEntry, or the cast throws a ClassCastException. The returned
     * FileEntry keeps the project's root, relative path and file name and only changes the tag
     * name and kind.
     */
    public TeamworkItem chooseProject(Component comp, ProjectStatus projectInfo) {
        TeamworkItem lResult = null;

        // get Branches
        BranchEntry lItem = (BranchEntry)projectInfo;
        CvsRoot lRoot = lItem.getLocation();
        String lRelPath = lItem.getBranch();
        String lFilename = lItem.getProjectName();

        // The queried file is the project name with ".vpp" appended, joined to the relative path;
        // for example, project "proj" becomes "proj.vpp".
        String lCvsfile = PathUtils.join(lRelPath, lFilename + ".vpp");
        String[] branches = engine.getTagsWithRootFor(lRoot, lCvsfile);
        List branchList = new ArrayList();
        if (branches != null) {
            int lLangth = branches.length;
            for (int i = 0; i < lLangth; i++) {
                String branch = branches[i];
                // convert to object
                if (branch == null) {
                    // the head entry
                    if (lItem.getModule() != null) {
                        // A null array element stands for the head. It is offered only when the
                        // current item has a non-null module, so an item whose module is null gets
                        // no HEAD choice.
                        branchList.add(HEAD_MARKER);
                    }
                } else {
                    BranchTagEntry item = parseBranchTag(branch);
                    // Entries whose name equals the current module (compared null-safe) are left
                    // out, so the current branch or tag is not offered. Strings with an unknown
                    // prefix parse to null and are dropped.
                    if (item != null && !CvsTagNames.equalsNullSafe(lItem.getModule(), item.getName())) // remove the current item from the selection list
                    {
                        branchList.add(item);
                    }
                }
            }
        }

        // Select the branch/tag:
        Object lSelectedObject = null;
        String lTagName = null;
        int lType = 0;
        LanguageManager lLanguage = LanguageManager.getInstance();
        // With an empty list only a message is shown; the null selection then makes the method
        // return null.
        if (branchList.isEmpty()) {
            Dialogs.showMessage(comp, lLanguage.translate("No branch found."), lLanguage.translate("Switch to"), JOptionPane.INFORMATION_MESSAGE);
            lSelectedObject = null;
        } else
            lSelectedObject = Dialogs.showChoice(comp, lLanguage.translate("Please select a branch/tag to switch."), lLanguage
                    .translate("Switch to"),
                    JOptionPane.QUESTION_MESSAGE, null,
                    branchList.toArray(), null);

        if (lSelectedObject == null) // null == cancel
        {
            // nothing selected - cancel
            return null;
        } else if (lSelectedObject == HEAD_MARKER) {
            // head selected - null will cause a switch to the head version:
            lTagName = null;
            // A null tag name with type 0 describes the head version in the resulting FileEntry.
            lType = 0;
        } else if (lSelectedObject instanceof BranchTagEntry) {
            BranchTagEntry lMatchEntry = (BranchTagEntry)lSelectedObject;
            lTagName = lMatchEntry.getName();
            lType = lMatchEntry.getKind();
        } else {
            Logger.error("wrong lSelectedObject " + lSelectedObject);
            return null;
        }

        // The type is 0 for head, 1 for branch and 2 for tag, taken from the chosen entry's kind.
        lResult = new FileEntry(lRoot, lRelPath, lFilename, lTagName, lType);
        return lResult;
    }

    /**
     * The first character selects the kind, and the rest is the name. For example, "bREL_1" gives
     * name "REL_1" with kind 1, "tV2" gives "V2" with kind 2, and "xFoo" gives null. The input
     * must be non-empty, because charAt(0) throws on an empty string.
     */
    private BranchTagEntry parseBranchTag(String branch) {
        BranchTagEntry entry = null;
        if (branch != null) {
            if (branch.charAt(0) == 'b') {
                entry = new BranchTagEntry(this, branch.substring(1), 1);
            } else if (branch.charAt(0) == 't') {
                entry = new BranchTagEntry(this, branch.substring(1), 2);
            }
        }
        // ignore invalid entry
        return entry;
    }
}
