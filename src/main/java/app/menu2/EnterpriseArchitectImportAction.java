/*
 * Import menu action that is runnable only while ProjectSession.isOpening() holds and
 * PlatformFlags.enabledEnterpriseArchitectImport is set; performAction forwards to
 * importEnterpriseArchitect() on the active project's menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.altalix.IconLoader;

public class EnterpriseArchitectImportAction extends MnemonicAction {

  public EnterpriseArchitectImportAction() {
    super(LanguageManager.getInstance().translate("Enterprise Architect..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportEA.png"), true);
    setMnemonicKey('N');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledEnterpriseArchitectImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    // No project is held by the action; it is fetched from ActiveContext at the moment the item
    // fires.
    ActiveContext.getInstance().getProject().getMenuActions().importEnterpriseArchitect();
  }

}
