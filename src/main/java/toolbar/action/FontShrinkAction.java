/*
 * Font action that shrinks the size by one, down to a floor of 2.
 */
package toolbar.action;

import app.awt.FontSizeController;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.config.AppSettings;

public class FontShrinkAction extends FontSizeAction {
  public FontShrinkAction(FontSizeController fontSizeController) {
    super(fontSizeController);

    LanguageManager translator = LanguageManager.getInstance();
    // The size pair's height is 3 only when both settings flags are set, and 2 otherwise. It is
    // set before setLabel so the label reflects it.
    if (AppSettings.getInstance().isVpActive() && AppSettings.getInstance().isIdeMode()) {
      setSize(45, 3);
    }
    else {
      setSize(45, 2);
    }
    setLabel(translator.translate("Shrink Font"));
    setIcon(IconLoader.load("icons/toolbar/ShrinkFontSize24.png"));
  }

  @Override
  protected boolean isAllowed(int currentFontSize) {
    // A size of 3 may shrink to 2, but at 2 the action is disabled, so it never goes below 2.
    return currentFontSize > 2;
  }

  @Override
  protected int nextSize(int currentFontSize) {
    return currentFontSize - 1;
  }
}
