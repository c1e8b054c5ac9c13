/*
 * Import menu action that is runnable only while ProjectSession.isOpening() holds and
 * PlatformFlags.enabledErwinImport is set; performAction forwards to importErwin() on the active
 * project's menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.altalix.IconLoader;

public class ERwinImportAction extends MnemonicAction {

  public ERwinImportAction() {
    super(LanguageManager.getInstance().translate("ERwin Project (XML)..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportERWin.png"), true);
    setMnemonicKey('E');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledErwinImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    // The project is looked up from ActiveContext when the item fires, so the import goes to
    // whichever project is active then.
    ActiveContext.getInstance().getProject().getMenuActions().importErwin();
  }

}
