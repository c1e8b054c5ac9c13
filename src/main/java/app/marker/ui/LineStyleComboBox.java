package app.marker.ui;

import javax.swing.JComboBox;

import app.style.LineStyleElement;
import ui.stroke.LineStyleList;
import app.util.UiScale;

/**
 * displays a ui that allows the user to select from
 * the "NONE" preset or any custom line style element
 */
public class LineStyleComboBox extends JComboBox {
  // Predefined style codes, listed before the custom elements
  Integer presets[] = {new Integer(-1)};
  /**
   * Custom elements appear in the list after the presets.
   */
  final LineStyleList styleSource;

  public LineStyleComboBox(LineStyleList source) {
    this.styleSource = source;
    setRenderer(new LineStyleCellRenderer(this));
    setModel(new PresetComboModel(this));
    // Starts on the "NONE" preset.
    setSelectedItem(new Integer(-1));
    styleSource.addListener(new StyleSourceListener(this));
  }

  static int scaled(int value) { return UiScale.getInstance().scale(value); }

  /**
   * Returns -1 when nothing is selected, the preset's value for a preset index, and 91 for any
   * custom element.
   */
  public int getSelectedCode() {
    int n = getSelectedIndex();
    if (n < 0) return -1;
    if (n < presets.length) {
      return presets[n].intValue();
    } else {
      return 91;
    }
  }

  public LineStyleElement getSelectedCustom() {
    if (getSelectedCode() == 91) {
      return (LineStyleElement)getSelectedItem();
    } else {
      return null;
    }
  }

  /**
   * A custom element missing from the source is added first so that the model can select it.
   */
  public void setStyle(int n, LineStyleElement element) {
    if (n == 91) {
      // Add the element to the list if it isn't there yet
      if (styleSource.contains(element) == false) {
        styleSource.add(element);
        updateUI();
      }
      setSelectedItem(element);
    } else {
      setSelectedItem(new Integer(n));
    }
  }
}
