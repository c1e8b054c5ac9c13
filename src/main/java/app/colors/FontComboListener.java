/*
 * Maps FontEditor's combo selection, by index, onto the check box, the single-font field and the
 * events sent to the editor's listeners.
 */
package app.colors;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

class FontComboListener implements ActionListener {

  final JComboBox comboBox;
  final JCheckBox checkBox;
  final LinkSection fontField;
  final FontEditor editor;

  FontComboListener(FontEditor editor, JComboBox comboBox, JCheckBox checkBox, LinkSection fontField) {
    this.editor = editor;
    this.comboBox = comboBox;
    this.checkBox = checkBox;
    this.fontField = fontField;
  }

  public void actionPerformed(ActionEvent e) {
    int index = comboBox.getSelectedIndex();
    // Index 0 is '?': the value stays undecided, so the box is disabled and the field unspecified,
    // with no event fired.
    if (index == 0) {
      checkBox.setEnabled(false);
      fontField.setSpecified(false);
    } else if (index == 1) {
      editor.firePropertyChange3(FontEditor.ACTION_ENSURE_USED, null, editor.defaultFont);
    } else if (index == 2) {
      // Index 2 (No) clears the value: the box is enabled but unticked and the field unspecified.
      checkBox.setEnabled(true);
      checkBox.setSelected(false);
      fontField.setSpecified(false);
      Font oldV = editor.getFont();
      if (oldV != null) {
        editor.firePropertyChange3(FontEditor.PROP_VALUE, null, oldV);
      } else {
        // Reports the font as removed, going from defaultFont to null.
        editor.firePropertyChange3(FontEditor.PROP_VALUE, editor.defaultFont, oldV);
      }
    }
  }
}
