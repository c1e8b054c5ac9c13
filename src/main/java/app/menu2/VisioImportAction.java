/*
 * Import menu action that needs PlatformFlags.enabledVisioImport and an opening session;
 * performAction forwards to importVisio() on the active project's menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.altalix.IconLoader;

public class VisioImportAction extends MnemonicAction {

  public VisioImportAction() {
    super(LanguageManager.getInstance().translate("Visio..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportVisio.png"), true);
    setMnemonicKey('V');
  }

  @Override
  protected boolean canRun() {
	// The flag is read first, so a disabled import never consults the session.
	if(!PlatformFlags.enabledVisioImport) {
	  return false;
    }
    return ProjectSession.getInstance().isOpening();
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().importVisio();
  }

}
