/*
 * Draws the fixed English items of BranchDialog's combo with the dialog's mode-specific labels, so
 * tag mode shows "Check out tag" where the model holds "Check out branch". Any other item, such as
 * "Do nothing", is drawn unchanged, and the selected value stays the original string.
 */
package cvs.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class BranchCellRenderer extends DefaultListCellRenderer {
  final BranchDialog dialog;

  BranchCellRenderer(BranchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    if ("Start working in branch".equals(value)) {
      value = dialog.labels.getDefaultLabel();
    } else if ("Check out branch".equals(value)) {
      value = dialog.labels.getTagLabel();
    }
    return super.getListCellRendererComponent(list, value, index, isSelected,
        cellHasFocus);
  }
}
