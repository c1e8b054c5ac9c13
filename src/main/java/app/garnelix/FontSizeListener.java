package app.garnelix;

import java.awt.Font;

import app.settings2.OptionsRegistry;
import app.editor.FontChangeListener;

class FontSizeListener implements FontChangeListener {

  final GarneLix owner;

  FontSizeListener(GarneLix owner) {
    this.owner = owner;
  }

  /**
   * Stores the new size itself, not a difference, as GarneLix opens its font holder at the stored size.
   */
  public void onFontChanged(Font f, Font sf, Font df) {
    // Example: new size 14 stores 14.
    int size = f.getSize();
    owner.model.setFontSize(size);
    OptionsRegistry.getInstance().getDiagramOptions().setDefaultFontSize(size);
  }
}
