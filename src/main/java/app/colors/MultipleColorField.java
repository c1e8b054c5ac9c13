package app.colors;

import java.awt.Color;

import javax.swing.JCheckBox;

import app.ui.colorpicker.ColorButton;

/**
 * Multiple-colour field. Choosing a colour selects the check box and re-enables the controls, which
 * a "?" combo choice may have disabled.
 */
class MultipleColorField extends MultipleColorsButton {
  final ColorEditor editor;

  MultipleColorField(ColorEditor editor) {
    this.editor = editor;
  }

  @Override
  protected void colorChanged(Color color) {
    JCheckBox cb = editor.getCheckBox();
    ColorButton sf = editor.getSingleColorField();
    cb.setSelected(color != null);
    cb.setEnabled(true);
    sf.setEnabled(true);
    sf.setSelectedColor(color);
    editor.firePropertyChange2(ColorEditor.PROP_VALUE, null, editor.getColor());
  }
}
