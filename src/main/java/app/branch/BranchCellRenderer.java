/*
 * Shows the branch combo's fixed English keys as translated labels built from the dialog's item
 * and parent types. The combo item itself stays the key, and any other value is displayed
 * unchanged.
 */
package app.branch;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

class BranchCellRenderer extends DefaultListCellRenderer {

    final NewBranchDialog dialog;

    BranchCellRenderer(NewBranchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        // The key "Check out branch" maps to the dialog's "Checkout ..." label, so the key and the
        // label text differ.
        if ("Start working in branch".equals(value)) {
            value = LanguageManager.getInstance().translate(dialog.getStartWorkingLabel());
        } else if ("Check out branch".equals(value)) {
            value = LanguageManager.getInstance().translate(dialog.getCheckoutLabel());
        } else if ("Do nothing".equals(value)) {
            value = LanguageManager.getInstance().translate(dialog.getStayLabel());
        }
        return super.getListCellRendererComponent(list, value, index,
                isSelected, cellHasFocus);
    }
}
