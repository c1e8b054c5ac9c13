package app.garnelix;

import java.awt.Font;

import app.settings2.OptionsRegistry;
import app.editor.FontChangeListener;
import app.editor.FontHolder;

class FontSizeListener implements FontChangeListener {

  final GarneLix owner;
  final FontHolder fontHolder;

  FontSizeListener(GarneLix owner, FontHolder fontHolder) {
    this.owner = owner;
    this.fontHolder = fontHolder;
  }

  /**
   * Stores the difference between the new size and the default font size, not the absolute size.
   */
  public void onFontChanged(Font f, Font sf, Font df) {
    Font def = fontHolder.getDefaultFont();
    // Example: new size 14 with default 12 stores 2.
    int change = f.getSize() - def.getSize();
    owner.model.setFontSize(change);
    OptionsRegistry.getInstance().getDiagramOptions().setDefaultFontSize(change);
  }
}
