/*
 * Import menu action that is runnable only while ProjectSession.isOpening() holds and
 * PlatformFlags.enabledXmiImport is set; performAction forwards to importXmi() on the active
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

public class XmiImportAction extends MnemonicAction {

  public XmiImportAction() {
    super(LanguageManager.getInstance().translate("XMI..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportXMI.png"), true);
    setMnemonicKey('X');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledXmiImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    // Uses whichever project ActiveContext holds at call time.
    ActiveContext.getInstance().getProject().getMenuActions().importXmi();
  }
}
