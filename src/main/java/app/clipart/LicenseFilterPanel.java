/*
 * Shows one check box per license option, each starting checked, and asks the frame to refilter
 * the clipart list whenever a box changes.
 */
package app.clipart;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class LicenseFilterPanel extends JPanel
{

  private LicenseOption[] options;
  private final MainFrame frame;

  public LicenseFilterPanel(MainFrame aFrame)
  {
    frame = aFrame;
    setPreferredSize(new Dimension(100, 100));
  }

  protected void onFilterChanged()
  {
    frame.refreshList();
  }

  public void setOptions(LicenseOption[] aOptions)
  {
    options = aOptions;
    rebuild();
  }

  private void rebuild()
  {
    removeAll();
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    if (options != null)
    {
      for (int i = 0, count = options.length; i < count; i++)
      {
        LicenseOption option = options[i];
        add(createCheckBox(option));
      }
    }
    add(Box.createGlue());
    updateUI();
  }

  private JCheckBox createCheckBox(LicenseOption aOption)
  {
    JCheckBox checkBox = new JCheckBox(aOption.getName());
    // The option flag is set as well, because the listener is attached afterwards and never sees
    // this initial selection, while the frame filters on the flag.
    checkBox.setSelected(true);
    aOption.setSelected(true);
    checkBox.addChangeListener(new LicenseCheckListener(this, aOption, checkBox));
    return checkBox;
  }
}
