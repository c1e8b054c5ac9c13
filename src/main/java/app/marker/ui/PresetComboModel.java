/*
 * Exposes the combo's preset codes followed by its style source's elements as one list, read live.
 * With one preset and three styles the size is 4, and index 1 is the first style.
 */
package app.marker.ui;

import javax.swing.DefaultComboBoxModel;

class PresetComboModel extends DefaultComboBoxModel {
  final LineStyleComboBox combo;

  PresetComboModel(LineStyleComboBox combo) {
    super();
    this.combo = combo;
  }

  public int getSize() {
    return combo.styleSource.size() +
      combo.presets.length;
  }

  public Object getElementAt(int n) {
    int m = combo.presets.length;
    if (n < m) {
      return combo.presets[n];
    } else {
      // Custom line style elements follow the presets
      return combo.styleSource.get(n - m);
    }
  }
}
