/*
 * When an item becomes selected, refreshes the dialog's mode-dependent state, then revalidates the
 * connection; deselection events are ignored.
 */
package app.ui.menu;

class ModeOneListener implements java.awt.event.ItemListener
{
  final ReconnectDialog dialog;

  ModeOneListener(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void itemStateChanged(java.awt.event.ItemEvent e)
  {
    if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
    {
      dialog.refreshStateForMode();
      dialog.validateConnection();
    }
  }
}
