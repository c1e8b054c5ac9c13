package app.colors;

import java.awt.Color;

import app.colorchooser.ColorPalette;
import app.ui.colorpicker.ColorButton;

/**
 * Single-colour field that reports every colour picked to the editor as PROP_VALUE.
 */
class ClosePanelListener extends ColorButton {
  final ColorEditor editor;

  ClosePanelListener(ColorEditor editor, ColorPalette palette) {
    super(palette.getColors().length > 0 ? palette.getColors()[0] : null);
    this.editor = editor;
  }

  @Override
  protected void fireColorChanged(Color c) {
    super.fireColorChanged(c);
    editor.firePropertyChange2(ColorEditor.PROP_VALUE, null, editor.getColor());
  }
}
