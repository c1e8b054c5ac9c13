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
   * Stores the new size itself, not a difference, as GarneLix opens its font holder at the stored size.
   */
  public void onFontChanged(Font f, Font sf, Font df) {
    // Example: new size 14 stores 14.
    int change = f.getSize();
    owner.model.setFontSize(change);
    OptionsRegistry.getInstance().getDiagramOptions().setDefaultFontSize(change);
  }
}
