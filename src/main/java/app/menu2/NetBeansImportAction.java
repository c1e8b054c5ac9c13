/*
 * Import menu action that is runnable only while ProjectSession.isOpening() holds and
 * PlatformFlags.enabledNetBeansImport is set; performAction forwards to importNetBeans() on the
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

public class NetBeansImportAction extends MnemonicAction {

  public NetBeansImportAction() {
    super(LanguageManager.getInstance().translate("NetBeans UML Project..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportNetbeans.png"), true);
    setMnemonicKey('N');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledNetBeansImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    // The target project comes from ActiveContext at the time the item fires, not from
    // construction.
    ActiveContext.getInstance().getProject().getMenuActions().importNetBeans();
  }
  
}
