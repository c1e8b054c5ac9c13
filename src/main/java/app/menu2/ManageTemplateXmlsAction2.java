/*
 * Menu action for managing template XMLs; canRun needs an opening session and
 * PlatformFlags.enabledDocTemplates, and performAction calls manageTemplateXmls() on the active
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

public class ManageTemplateXmlsAction2 extends MnemonicAction {

  public ManageTemplateXmlsAction2() {
    super(LanguageManager.getInstance().translate("Manage Template XMLs..."),
        IconLoader.load("icons/toolbar/empty.gif"), true);
    setMnemonicKey('X');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    // Same flag as ManageDocTemplatesAction2, so both items turn on and off together.
    return PlatformFlags.enabledDocTemplates;
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().manageTemplateXmls();
  }
  
}
