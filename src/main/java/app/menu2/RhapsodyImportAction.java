/*
 * Import menu action that is runnable only while ProjectSession.isOpening() holds and
 * PlatformFlags.enabledRhapsodyImport is set; performAction forwards to importRhapsody() on the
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

public class RhapsodyImportAction extends MnemonicAction {

  public RhapsodyImportAction() {
    // SystemArchitectImportAction loads this same icon image.
    super(LanguageManager.getInstance().translate("Rational Rhapsody Project..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportRhapsody.png"), true);
    setMnemonicKey('T');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledRhapsodyImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().importRhapsody();
  }

}
