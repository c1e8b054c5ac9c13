/*
 * Font action that resets the font size to the controller's default, and is enabled only when the
 * current size differs from it.
 */
package toolbar.action;

import app.awt.FontSizeController;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;

public class FontDefaultAction extends FontSizeAction {
  public FontDefaultAction(FontSizeController fontSize) {
    super(fontSize);
    LanguageManager translator = LanguageManager.getInstance();
    // setSize comes before setLabel so the label carries this pair.
    setSize(48, 2);
    setLabel(translator.translate("Default Font"));
    setIcon(IconLoader.load("icons/toolbar/DefaultFontSize24.png"));
  }

  @Override
  protected boolean isAllowed(int currentFontSize) {
    // For example, with a default of 12 and a current size of 14, the action is allowed and
    // nextSize returns 12; at 12 it is disabled.
    return fontSize.getDefaultSize() != currentFontSize;
  }

  @Override
  protected int nextSize(int currentFontSize) {
    return fontSize.getDefaultSize();
  }
}
