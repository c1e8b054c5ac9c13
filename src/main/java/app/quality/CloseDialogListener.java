package app.quality;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close: closes the dialog.
 */
class CloseDialogListener implements ActionListener
{
  CloseDialogListener(QualityDialog outerThis)
  {
    dialog = outerThis;
  }

  public void actionPerformed(ActionEvent event)
  {
    dialog.closeDialog();
  }

  final QualityDialog dialog;
}
