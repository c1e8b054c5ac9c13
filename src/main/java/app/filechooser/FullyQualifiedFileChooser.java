/*
 * File chooser with a "Fully Qualified" check box in its accessory panel and a ChooserFileFilter
 * installed. After the dialog closes, isFullyQualified reports whether the box was ticked.
 */
package app.filechooser;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class FullyQualifiedFileChooser extends JFileChooser {
    public FullyQualifiedFileChooser() {
        accessoryPanel.add(fullyQualifiedCheckBox);
        setAccessory(accessoryPanel);
        setFileFilter(new ChooserFileFilter());
    }

    public boolean isFullyQualified() {
        return fullyQualifiedCheckBox.isSelected();
    }

    private JComponent accessoryPanel = new JPanel();
    private JCheckBox fullyQualifiedCheckBox =
            new JCheckBox("Fully Qualified");
}
