package app.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import app.ui.colorpicker.ColorButton;

/**
 * Keeps the colour field's specified state in step with the check box.
 */
class ColorCheckBoxListener implements ActionListener {
  final ColorEditor editor;
  final ColorButton colorField;
  final JCheckBox checkBox;

  ColorCheckBoxListener(ColorEditor editor, ColorButton colorField, JCheckBox checkBox) {
    this.editor = editor;
    this.colorField = colorField;
    this.checkBox = checkBox;
  }

  public void actionPerformed(ActionEvent e) {
    colorField.setSpecified(checkBox.isSelected());
    // No event while the check box is disabled, as after "?" is chosen in the combo.
    if (checkBox.isEnabled()) {
      editor.firePropertyChange2(ColorEditor.PROP_VALUE, null, editor.getColor());
    }
  }
}
