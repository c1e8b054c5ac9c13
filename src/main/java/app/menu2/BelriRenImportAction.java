/*
 * Import menu action that is runnable only while ProjectSession.isOpening() holds and
 * PlatformFlags.enabledBelriRenImport is set; performAction forwards to importBelriRen() on the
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

public class BelriRenImportAction extends MnemonicAction {

  public BelriRenImportAction() {
    // Uses the same icon image as RationalModelImportAction.
    super(LanguageManager.getInstance().translate("Rational DNX..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportRSA.png"), true);
    setMnemonicKey('D');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledBelriRenImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().importBelriRen();
  }

}
