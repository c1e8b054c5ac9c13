/*
 * When an item becomes selected, updates the dialog's image, then revalidates the connection;
 * deselection events do nothing.
 */
package app.ui.menu;

class ModeTwoListener implements java.awt.event.ItemListener
{
  final ReconnectDialog dialog;

  ModeTwoListener(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void itemStateChanged(java.awt.event.ItemEvent e)
  {
    if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
    {
      dialog.updateImage();
      dialog.validateConnection();
    }
  }
}
