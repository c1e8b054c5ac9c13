/*
 * Font action that grows the size by one each time. It is always allowed here, so only
 * FontSizeAction's editability check gates it. For example, 12 becomes 13, and this class sets no
 * upper bound.
 */
package toolbar.action;

import app.awt.FontSizeController;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;

public class FontGrowAction extends FontSizeAction {
  public FontGrowAction(FontSizeController fontSize) {
    super(fontSize);
    LanguageManager translator = LanguageManager.getInstance();
    setSize(61, 2);
    setLabel(translator.translate("Grow Font"));
    setIcon(IconLoader.load("icons/toolbar/GrowFontSize24.png"));
  }

  @Override
  protected boolean isAllowed(int currentFontSize) {
    return true;
  }

  @Override
  protected int nextSize(int currentFontSize) {
    return currentFontSize + 1;
  }
}
