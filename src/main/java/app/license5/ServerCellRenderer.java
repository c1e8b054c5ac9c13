/*
 * Renderer for the server chooser that shows each LicenseRequest by its server name instead of its
 * toString text.
 */
package app.license5;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.license.LicenseRequest;

class ServerCellRenderer implements ListCellRenderer {
  private ListCellRenderer delegate;
  final LicenseDialog owner;
  
  ServerCellRenderer(LicenseDialog owner) {
    this.owner = owner;
    delegate = new DefaultListCellRenderer();
  }
  
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    Component comp = delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (comp instanceof JLabel) {
      // Other values, such as null when nothing is selected, keep the text the default renderer
      // gave them.
      if (value instanceof LicenseRequest) {
        ((JLabel)comp).setText(((LicenseRequest)value).getServerName());
      }
    }
    return comp;
  }
}
