/*
 * Single-font field for FontEditor: after the base class handles a font change, it fires
 * PROP_VALUE with the editor's current value and a null old value, so the event always reaches
 * listeners.
 */
package app.colors;

import java.awt.Font;

class FontChangeNotifier extends LinkSection {

    final FontEditor editor;

    FontChangeNotifier(FontEditor editor) {
      this.editor = editor;
    }

    @Override
    public void fontChanged(Font font) {
      super.fontChanged(font);
      editor.firePropertyChange3(FontEditor.PROP_VALUE, null, editor.getFont());
    }
  }
