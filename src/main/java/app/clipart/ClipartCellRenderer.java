package app.clipart;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Draws an item as its icon with the name centered under it, with a red border for unlicensed
 * entries.
 */
class ClipartCellRenderer extends DefaultListCellRenderer
{
  final ClipartListPanel owner;

  ClipartCellRenderer(ClipartListPanel aOwner)
  {
    super();
    owner = aOwner;
  }

  @Override
  public Component getListCellRendererComponent(
  JList list, Object value, // value to display
  int index, // cell index
  boolean isSelected, // is the cell selected
  boolean cellHasFocus) // the list and the cell have the focus
  {
    ClipartListItem item = null;
    ImageIcon icon = null;
    boolean noLicense = false;
    if (value instanceof ClipartListItem)
    {
      item = (ClipartListItem) value;
      icon = item.getIcon();
      // change the value to the content we want for a jlist
      value = item.toString();
      setHorizontalTextPosition(JLabel.CENTER);
      setVerticalTextPosition(JLabel.BOTTOM);
      noLicense = LicenseConstants.NO_LICENSE_TEXT.equals(item.getEntry().getLicense());
    }
    // The icon and border are set after super, because super resets the label each time it
    // renders.
    Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (icon != null)
      setIcon(icon);
    if (noLicense)
      setBorder(BorderFactory.createLineBorder(Color.RED, 3));
    return comp;
  }

}
