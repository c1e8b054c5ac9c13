/*
 * Renders NewBranchDialog's action combo by replacing each option key with the dialog's label in
 * translated form; any other value passes to the default renderer unchanged.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

class BranchOptionRenderer extends DefaultListCellRenderer {

	final NewBranchDialog dialog;

	BranchOptionRenderer(NewBranchDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if(NewBranchDialog.OPTION_UPDATE.equals(value)) {
			value = LanguageManager.getInstance().translate(dialog.getStartLabel());
		}
		else if(NewBranchDialog.OPTION_CHECKOUT.equals(value)) {
			// getCheckoutLabel is private in NewBranchDialog, so this separate class reaches it
			// through the static package-visible accessor.
			value = LanguageManager.getInstance().translate(NewBranchDialog.getCheckoutLabel(dialog));
		}
		else if(NewBranchDialog.OPTION_DO_NOTHING.equals(value)) {
			value = LanguageManager.getInstance().translate(dialog.getStayLabel());
		}
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}

}
