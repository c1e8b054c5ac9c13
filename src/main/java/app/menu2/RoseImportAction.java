/*
 * Import menu action that is runnable only while ProjectSession.isOpening() holds and
 * PlatformFlags.enabledRoseImport is set; performAction forwards to importRose() on the active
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

public class RoseImportAction extends MnemonicAction {

  public RoseImportAction() {
    super(LanguageManager.getInstance().translate("Rose Project..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportRose.png"), true);
    setMnemonicKey('R');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledRoseImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    // Looks up the active project when the item fires, so the import lands in that project.
    ActiveContext.getInstance().getProject().getMenuActions().importRose();
  }

}
