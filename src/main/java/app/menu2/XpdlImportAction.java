/*
 * Import menu action that is runnable only while ProjectSession.isOpening() holds and
 * PlatformFlags.enabledXpdlImport is set; performAction forwards to importXpdl() on the active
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

public class XpdlImportAction extends MnemonicAction {

  public XpdlImportAction() {
    super(LanguageManager.getInstance().translate("XPDL (2.1)..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportXPDL.png"), true);
    // The mnemonic is given in lower case, as written.
    setMnemonicKey('x');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledXpdlImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().importXpdl();
  }
}
