/*
 * Two-choice option whose values 0 and 1 carry the translated labels Stretch and Real size;
 * isRealSize holds only when 1 is selected.
 */
package app.preview;

import app.i18n.LanguageManager;
import app.option.ChoiceOption;

/**
  * Scale mode option: stretch or real size.
  */
class ScaleModeOption extends ChoiceOption {

  private final PreviewSection owner;

  public ScaleModeOption(PreviewSection owner) {
    super(new int[] {0, 1},
          new String[] {LanguageManager.getInstance().translate("Stretch"),
                        LanguageManager.getInstance().translate("Real size")});
    this.owner = owner;
  }

  public boolean isRealSize() {
    return 1 == getSelectedValue();
  }

}
