/*
 * Treats a double click on the class list as pressing OK. When an entry is selected, it clicks the
 * OK button programmatically, so the same OkListener path runs.
 */
package app.ui.search;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClassListDoubleClickListener extends MouseAdapter
{
  final SearchMainClassDialog dialog;

  ClassListDoubleClickListener(SearchMainClassDialog dialog)
  {
    super();
    this.dialog = dialog;
  }
    @Override
    public void mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2 && dialog.classList.getSelectedValue() != null)
      {
        dialog.okButton.doClick();
      }
    }
}
