/*
 * Import menu action that is runnable only while ProjectSession.isOpening() holds and
 * PlatformFlags.enabledVisualUmlImport is set; performAction forwards to importVisualUml() on the
 * active project's menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.altalix.IconLoader;

public class VisualUmlImportAction extends MnemonicAction {

  public VisualUmlImportAction() {
    super(LanguageManager.getInstance().translate("Visual Uml..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportVisualUML.png"), true);
    setMnemonicKey('V');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledVisualUmlImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    // The project is fetched from ActiveContext when the item fires.
    ActiveContext.getInstance().getProject().getMenuActions().importVisualUml();
  }
}
