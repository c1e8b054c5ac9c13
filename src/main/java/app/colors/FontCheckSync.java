/*
 * Multiple-font field for FontEditor. When a font is chosen, it ticks the check box for a non-null
 * font, re-enables the box and the single field, copies the font across, and fires PROP_VALUE.
 */
package app.colors;

import java.awt.Font;

import javax.swing.JCheckBox;

class FontCheckSync extends AttributeGroup {

    final FontEditor editor;

    FontCheckSync(FontEditor editor) {
      this.editor = editor;
    }

    @Override
    protected void fontChanged(Font font) {
      JCheckBox cb = editor.getCheckBox();
      LinkSection sf = editor.getSingleFontField();
      cb.setSelected(font != null);
      cb.setEnabled(true);
      sf.setEnabled(true);
      sf.setFont(font);
      editor.firePropertyChange3(FontEditor.PROP_VALUE, null, editor.getFont());
    }
  }
