/*
 * Displays the action combo's fixed English entries as translated labels that match the dialog's
 * kind. The wording comes from the owning dialog, and any other value is shown unchanged.
 */
package app.branch;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

class ActionCellRenderer extends DefaultListCellRenderer {

	final BranchTagDialog owner;

	ActionCellRenderer(BranchTagDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		Object text = value;
		if ("Start working in branch".equals(value)) {
			text = LanguageManager.getInstance()
					.translate(owner.getStartWorkingText());
		} else if ("Check out branch".equals(value)) {
			text = LanguageManager.getInstance()
					.translate(owner.getCheckoutText());
		} else if ("Do nothing".equals(value)) {
			text = LanguageManager.getInstance()
					.translate(owner.getStayInTrunkText());
		}
		// Only the displayed text changes. The item stays the English key, so the code that reads
		// the selection and saves the settings still sees that key.
		return super.getListCellRendererComponent(list, text, index,
				isSelected, cellHasFocus);
	}
}
