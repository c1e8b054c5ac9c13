/*
 * Clicking the font editor's check box sets the single-font field's specified state to match. The
 * change event is fired only while the box is enabled, so nothing is published after the combo's
 * '?' choice has disabled the box.
 */
package app.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class FontCheckBoxListener implements ActionListener {

    final LinkSection fontField;
    final JCheckBox checkBox;
    final FontEditor editor;

    FontCheckBoxListener(FontEditor editor, LinkSection fontField, JCheckBox checkBox) {
      this.editor = editor;
      this.fontField = fontField;
      this.checkBox = checkBox;
    }

    public void actionPerformed(ActionEvent e) {
      fontField.setSpecified(checkBox.isSelected());
      if (checkBox.isEnabled()) {
        editor.firePropertyChange3(FontEditor.PROP_VALUE, null, editor.getFont());
      }
    }
  }
