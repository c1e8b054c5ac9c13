/*
 * Import menu action that is runnable only while ProjectSession.isOpening() holds and
 * PlatformFlags.enabledSystemArchitectImport is set; performAction forwards to
 * importSystemArchitect() on the active project's menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.altalix.IconLoader;

public class SystemArchitectImportAction extends MnemonicAction {

  public SystemArchitectImportAction() {
    // Loads the same icon image as RhapsodyImportAction.
    super(LanguageManager.getInstance().translate("Rational System Architect..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportRhapsody.png"), true);
    setMnemonicKey('S');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledSystemArchitectImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().importSystemArchitect();
  }

}
