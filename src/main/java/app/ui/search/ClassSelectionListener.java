package app.ui.search;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * When the user selects a class on the list, enable the OK button.
 */
class ClassSelectionListener implements ListSelectionListener
{
  final SearchMainClassDialog dialog;

  ClassSelectionListener(SearchMainClassDialog dialog)
  {
    this.dialog = dialog;
  }
    public void valueChanged(ListSelectionEvent e) {
      // Clearing the selection reports index -1 and is ignored here. As a result, selectedClass
      // and the enabled OK button keep the last choice.
      if (dialog.classList.getSelectedIndex() != -1)
      {
        dialog.selectedClass = (String) dialog.classList.getSelectedValue();
        dialog.okButton.setEnabled(true);
      }
      
    }
}
