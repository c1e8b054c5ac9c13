/*
 * Lets the user choose a branch or tag to switch a project entry to. The entry is resolved against
 * the context's first repository, and the revision group it belongs to supplies the candidates:
 * every member except the entry's own item, sorted by display text, with the group put first when
 * the entry is not the group itself. If any member carries a label, the choice goes through
 * SwitchTargetDialog; otherwise it goes through a plain option list.
 */
package app.branch;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.vcs.model.RemoteItem;
import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.teamwork2.ToStringComparator;
import app.net.session.ProjectEntry;
import app.net.session.ProjectSource;
import app.net.session.VptsRepository;

public class BranchSwitcher implements SwitchHandler {

	public RemoteItem performSwitch(Component parent, ProjectContext context, RemoteItem item) {
		ProjectEntry entry = (ProjectEntry) item;
		VptsRepository repo = (VptsRepository) new ProjectFiles(context).getRepository(0);
		RevisionItem2 source = repo.resolveItem(entry);
		if (source == null) {
			Logger.error("refresh fail." + item);
			return null;
		}
		// Reading the item back after setItem means the later steps use whatever the entry now
		// holds.
		entry.setItem(source);
		source = entry.getItem();
		ConflictGroup group = null;
		if (source instanceof RevisionItem) {
			group = ((RevisionItem) source).getSource();
		} else {
			group = (ConflictGroup) source;
		}
		List<RefItem> refs = new ArrayList<>();
		boolean hasLabel = false;
		RevisionItem[] refList = group.getItems();
		if (refList != null) {
			for (RevisionItem value : refList) {
				if (source != value) {
					refs.add(new RefItem(this, value));
				}
				// Every member is checked for a label, the entry's own item included, so a label
				// on that item alone still leads to the dialog path.
				hasLabel |= !isBlank(value.getLabel());
			}
		}
		// Sorting runs before the group is inserted, so the group stays first; members named B and
		// A give the order group, A, B.
		Collections.sort(refs, new ToStringComparator());
		if (source != group) {
			refs.add(0, new RefItem(this, group));
		}
		LanguageManager lang = LanguageManager.getInstance();
		if (refs.isEmpty()) {
			Dialogs.showMessage(parent, lang.translate("No branch/tag found."), lang.translate("Switch to"), JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		if (hasLabel) {
			SwitchTargetDialog dialog = new SwitchTargetDialog(context, new ProjectEntry(entry.getSource(), group), entry);
			if (JOptionPane.OK_OPTION == DialogUtils.showDialog(parent, dialog)) {
				RemoteItem selected = dialog.getSelectedNode();
				if (selected != null) {
					return selected;
				}
			}
			return null;
		}
		RevisionItem2 found = null;
		RefItem result = (RefItem) Dialogs.showOptions(parent, lang.translate("Please select a branch/tag to switch."),
				lang.translate("Switch to"), JOptionPane.QUESTION_MESSAGE, null,
				refs.toArray(), null);
		if (result != null) {
			found = result.ref;
		}
		if (found != null) {
			return new ProjectEntry(entry.getSource(), found);
		}
		return null;
	}

	private boolean isBlank(String value) {
		return (value == null) || value.equals("");
	}

}
