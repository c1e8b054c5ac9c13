package app.colors;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import app.ui.colorpicker.ColorButton;

/**
 * Handles the "?"/Yes/No combo; its indices follow the order in which ColorEditor adds the items.
 */
class ColorComboListener implements ActionListener {
  final ColorEditor editor;
  final JComboBox comboBox;
  final JCheckBox checkBox;
  final ColorButton colorField;

  ColorComboListener(ColorEditor editor, JComboBox comboBox, JCheckBox checkBox, ColorButton colorField) {
    this.editor = editor;
    this.comboBox = comboBox;
    this.checkBox = checkBox;
    this.colorField = colorField;
  }

  public void actionPerformed(ActionEvent e) {
    int index = comboBox.getSelectedIndex();
    if (index == 0) {
      checkBox.setEnabled(false);
      colorField.setSpecified(false);
    } else if (index == 1) {
      editor.firePropertyChange2(ColorEditor.ACTION_ENSURE_USED, null, editor.defaultColor);
    } else if (index == 2) {
      checkBox.setEnabled(true);
      checkBox.setSelected(false);
      colorField.setSpecified(false);
      Color oldV = editor.getColor();
      if (oldV != null) {
        editor.firePropertyChange2(ColorEditor.PROP_VALUE, null, oldV);
      } else {
        // Old and new values must differ for PropertyChangeSupport to deliver the event.
        editor.firePropertyChange2(ColorEditor.PROP_VALUE, editor.defaultColor, oldV);
      }
    }
  }
}
