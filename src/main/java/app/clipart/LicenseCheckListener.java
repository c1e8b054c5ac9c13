/*
 * Keeps one license option's selected flag in step with its check box, then asks the filter panel
 * to refilter the clipart list after each change.
 */
package app.clipart;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LicenseCheckListener implements ChangeListener
{
  final LicenseOption option;
  final JCheckBox checkBox;
  final LicenseFilterPanel panel;

  LicenseCheckListener(LicenseFilterPanel aPanel, LicenseOption aOption, JCheckBox aCheckBox)
  {
    panel = aPanel;
    option = aOption;
    checkBox = aCheckBox;
  }

  public void stateChanged(ChangeEvent e)
  {
    boolean selected = checkBox.isSelected();
    option.setSelected(selected);
    panel.onFilterChanged();
  }
}
