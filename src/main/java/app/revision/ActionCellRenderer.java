/*
 * Turns the three untranslated action keys held in the dialog's action combo into the translated,
 * mode-specific texts from the owner's CopyLabels, so the combo shows branch or tag wording while
 * its items stay the ACTION_ constants that getSelectedAction returns.
 */
package app.revision;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

class ActionCellRenderer extends DefaultListCellRenderer {
	final CreateBranchDialog owner;

	ActionCellRenderer(CreateBranchDialog branchDialog) {
		super();
		this.owner = branchDialog;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		if (CreateBranchDialog.ACTION_START_WORKING.equals(value)) {
			value = LanguageManager.getInstance().translate(owner.labels.getStartLabel());
		} else if (CreateBranchDialog.ACTION_CHECK_OUT.equals(value)) {
			value = LanguageManager.getInstance().translate(owner.labels.getCheckoutLabel());
		} else if (CreateBranchDialog.ACTION_DO_NOTHING.equals(value)) {
			value = LanguageManager.getInstance().translate(owner.labels.getStayLabel());
		}
		// Any value that matches none of the three keys is rendered unchanged.
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
