/*
 * Offers two ways to pick a branch or tag for a BranchItem. switchTo shows a tree dialog rooted at
 * a new item built from the item's version spec. selectBranchOrTag asks the CvsProvider handler
 * for the module's tags, turns each prefixed string into a BranchTagItem and shows a sorted flat
 * list. The result is a new BranchItem whose title is the chosen name and whose order is its kind.
 */
package teamwork.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;

import app.cvs2.CvsProvider;
import app.cvs2.CvsRoot;
import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;
import app.dialog.DialogWindow;
import app.dialog.Dialogs;
import app.util.Logger;
import v.merge.BranchItem;
import v.merge.VersionSpec;
import v.merge.VptwNames;

public class BranchSwitchHandler implements SwitchHandler {
	/**
	 * Sentinel list entry for the head; it is matched by identity and maps to a null name with
	 * kind 0.
	 */
	private static final Object headMarker = new HeadMarker();
	
    public ProjectItem switchTo(Component parent, TeamworkManager tm, ProjectItem item)
    {
        BranchItem i = (BranchItem) item;
        VersionSpec vs0 = i.getSpec();
        BranchItem rootItem = new BranchItem(vs0);

        SwitchTreeDialog d = new SwitchTreeDialog(tm, rootItem, item);
        if (DialogWindow.OK == SwingUtil.showDialog(parent, d)) {
            ProjectItem selected = d.getSelected();
            if (selected != null)
                return selected;
        }

        return null;
    }
    
    public ProjectItem selectBranchOrTag(Component sender, TeamworkManager tm, ProjectItem item)
    {
		BranchItem i = (BranchItem) item;
		VersionSpec spec = i.getSpec();
		CvsRoot r = spec.getRepository();
		String module = spec.getKey();
		CvsProvider h = (CvsProvider)tm.getHandler();
		String[] result3 = h.listTags(r, module);
		ArrayList<Object> list2 = new ArrayList<Object>();
		if (result3 != null) {
			for (int j = 0; j < result3.length; j++) {
				String s = result3[j];
				BranchTagItem b = parseBranchEntry(s);
				if (b == null)
					continue;
				// The branch or tag the item already uses is left out of the choices.
				if (VptwNames.equalsNullSafe(i.getCategory(), b.getName()))
					continue;
				list2.add(b);
			}
			Collections.sort(list2, new NullSafeToStringComparator());
			// A head choice is offered first, after sorting, only when the item currently has a
			// category.
			if (i.getCategory() != null)
				list2.add(0, headMarker);
		}

		LanguageManager q = LanguageManager.getInstance();
		if (list2.isEmpty()) {
			Dialogs.showMessage(sender, q.translate("No branch/tag found."),
					q.translate("Switch to"), JOptionPane.INFORMATION_MESSAGE);
			return null;
		}

		Object lSelectedObject = Dialogs.showSelectionDialog(sender,
				q.translate("Please select a branch/tag to switch."), q
						.translate("Switch to"),
				JOptionPane.QUESTION_MESSAGE, null, list2.toArray(), null);
		if (lSelectedObject == null)
			return null; // user cancelled
		
		String name = null;
		int kind = 0;
		// For example, choosing a tag listed as "tREL" yields a BranchItem titled "REL" with order
		// 2, while the head marker yields a null title and order 0.
		if (lSelectedObject == headMarker) {
			// nothing to do, name given is already null
		} else if (lSelectedObject instanceof BranchTagItem) {
			BranchTagItem iSelected = (BranchTagItem) lSelectedObject;
			name = iSelected.getName();
			kind = iSelected.getKind();
		} else {
			Logger.logError("wrong lSelectedObject " + lSelectedObject);
			return null;
		}

		BranchItem lResult = new BranchItem(spec);
		lResult.setTitle(name);
		lResult.setOrder(kind);
		return lResult;
    }
  
	// entries start with 'b' for a branch (kind 1) or 't' for a tag (kind 2)
	private BranchTagItem parseBranchEntry(String s) {
		if (s == null)
			return null;
		if (s.charAt(0) == 'b')
			return new BranchTagItem(this, s.substring(1),
					1);
		else if (s.charAt(0) == 't')
			return new BranchTagItem(this, s.substring(1),
					2);
		else
			return null;
	}	
}
