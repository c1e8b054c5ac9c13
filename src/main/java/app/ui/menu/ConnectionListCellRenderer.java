/*
 * Renders list entries through the default renderer, but replaces an Integer entry with the
 * dialog's mode label for that number. Any other value is shown as the default renderer would show
 * it.
 */
package app.ui.menu;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class ConnectionListCellRenderer extends DefaultListCellRenderer
{
  final ReconnectDialog dialog;

  ConnectionListCellRenderer(ReconnectDialog dialog)
  {
    super();
    this.dialog = dialog;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value,
    int index, boolean isSelected, boolean cellHasFocus)
  {
    if (value instanceof Integer)
    {
      // For example, an Integer entry of 2 is displayed as the string that getModeLabel(2)
      // returns.
      value = dialog.getModeLabel(((Integer) value).intValue());
    }
    return super.getListCellRendererComponent(list, value, index,
      isSelected, cellHasFocus);
  }
}
