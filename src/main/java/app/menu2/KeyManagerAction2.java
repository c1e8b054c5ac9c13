/*
 * Menu action that opens the key manager; canRun needs PlatformFlags.enabledKeyManager and a
 * started session, and performAction calls openKeyManager() on the active project's menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.altalix.IconLoader;

public class KeyManagerAction2 extends MnemonicAction {

  public KeyManagerAction2() {
    super(LanguageManager.getInstance().translate("Key Manager..."),
        IconLoader.load("icons/toolbar/empty.gif"));
    setMnemonicKey('M');
  }

  @Override
  protected boolean canRun() {
    if(!PlatformFlags.enabledKeyManager) {
    return false;
    }
    // Checks isStarted() rather than the isOpening() check used by the import actions.
    return ProjectSession.getInstance().isStarted();
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().openKeyManager();
  }
  
}
