/*
 * Lets the user switch a project to another branch or tag of its revision tree. It resolves the
 * item's current revision through the AppContext handler, finds the parent revision, and offers
 * the sibling entries plus the parent as choices. When any entry carries a note, a tree dialog
 * replaces the flat selection list. Either path returns a new project item for the chosen
 * revision, or null on failure or cancel.
 */
package teamwork.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.model8.Marker2;
import app.sync2.TeamworkManager;
import app.teamwork3.AppContext;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;
import app.vcs.sync.RepositoryConnection;
import app.dialog.DialogWindow;
import app.dialog.Dialogs;

public class BranchListSwitchHandler implements SwitchHandler {

    public ProjectItem switchTo(Component parent, TeamworkManager tm, ProjectItem item)
    {
        app.vcs.sync.ProjectItem i0 = (app.vcs.sync.ProjectItem) item;
        // A null revision means the item could not be resolved, so the user gets an error and
        // nothing switches.
        Revision rootRev2 = ((AppContext) tm.getHandler()).findRevisionFor(i0);
        if (rootRev2 == null) {
        	// problem to find root
        	// show message
            LanguageManager lm = LanguageManager.getInstance();
            Dialogs.showMessage(parent, lm.translate("Unable to switch. Make sure the connection with server is active, the project file was not moved/deleted and you have sufficient right to access it."), lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
        	return null;
        }
        // The resolved revision is stored on the item before it is read back through getSource
        // below.
        i0.setSource(rootRev2);
        
        Revision entryRev = i0.getSource();
        Revision rootRev;
        // An entry's siblings live under its parent; a revision that is not an entry is itself the
        // root.
        if (entryRev instanceof RevisionEntry) {
            RevisionEntry e = (RevisionEntry) entryRev;
            rootRev = e.getParent();
        }
        else {
            rootRev = entryRev;
        }

        List listItem = new ArrayList();
        boolean hasNotes = false;
        RevisionEntry[] entries = rootRev.getEntries();
        if (entries != null)
        for (int i=0; i<entries.length; i++) {
            RevisionEntry entry = entries[i];
            // Identity comparison keeps the current revision out of its own choice list, but its
            // note still counts toward hasNotes.
            if (entryRev != entry)
                listItem.add(new BranchListItem(this, entry));
            hasNotes |= !isNullOrEmpty(entry.getNote());
        }
        // Sorting happens before the root is inserted at index 0, so the root always stays first
        // in the list.
        Collections.sort(listItem, new NullSafeToStringComparator());
		// Add the root revision if not already added
        if (entryRev != rootRev)
        	listItem.add(0, new BranchListItem(this, rootRev));

        LanguageManager q = LanguageManager.getInstance();
        if (listItem.isEmpty()) {
            Dialogs.showMessage(parent, q.translate("No branch/tag found."), q.translate("Switch to"),
            		JOptionPane.INFORMATION_MESSAGE);
            return null;
        }

        // Notes need the tree dialog, which is rooted at a new item for the parent revision and
        // also receives the current item.
        if (hasNotes) {
            app.vcs.sync.ProjectItem rootItem = new app.vcs.sync.ProjectItem((RepositoryConnection) i0.getItemType(), rootRev);
            SwitchTreeDialog d = new SwitchTreeDialog(tm, rootItem, i0);
            if (DialogWindow.OK == SwingUtil.showDialog(parent, d)) {
                ProjectItem selected = d.getSelected();
                if (selected != null)
                    return selected;
            }
            return null;
        }

        Marker2 targetRev = null;
        
        BranchListItem selected = (BranchListItem) Dialogs.showSelectionDialog(
            parent,
            q.translate("Please select a branch/tag to switch."),
            q.translate("Switch to"),
            JOptionPane.QUESTION_MESSAGE,
            null, // icon
            listItem.toArray(),
            null 
            /* initial value */);

        if (selected != null)
            targetRev = selected.target;

        if (targetRev == null)
            return null; // user cancelled

        return new app.vcs.sync.ProjectItem((RepositoryConnection) i0.getItemType(), (Revision) targetRev);
    }
    
    private boolean isNullOrEmpty(String value)
    {
        return (value == null || value.equals(""));
    }
}
