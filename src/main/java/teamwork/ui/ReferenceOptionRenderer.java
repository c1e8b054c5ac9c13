/*
 * Shows BranchDialogBase's combo keys as translated labels built from the dialog's kind name,
 * while the stay option always reads as staying in trunk. Values that match no key pass to the
 * default renderer unchanged.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

class ReferenceOptionRenderer extends DefaultListCellRenderer {

	final BranchDialogBase dialog;

	ReferenceOptionRenderer(BranchDialogBase dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if(BranchDialogBase.OPTION_UPDATE.equals(value)) {
			value = LanguageManager.getInstance().translate(dialog.getStartLabel());
		}
		else if(BranchDialogBase.OPTION_CHECKOUT.equals(value)) {
			// getCheckoutLabel is package-visible in BranchDialogBase, so no static bridge is
			// needed here.
			value = LanguageManager.getInstance().translate(dialog.getCheckoutLabel());
		}
		else if(BranchDialogBase.OPTION_DO_NOTHING.equals(value)) {
			value = LanguageManager.getInstance().translate(dialog.getStayLabel());
		}
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}

}
