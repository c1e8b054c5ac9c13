/*
 * Import menu action that is runnable only while ProjectSession.isOpening() holds and
 * PlatformFlags.enabledXmlImport is set; performAction forwards to importXml() on the active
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

public class XmlImportAction extends MnemonicAction {

  public XmlImportAction() {
    super(LanguageManager.getInstance().translate("XML..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportXML.png"), true);
    setMnemonicKey('L');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledXmlImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    // Uses whichever project ActiveContext holds at call time.
    ActiveContext.getInstance().getProject().getMenuActions().importXml();
  }
}
