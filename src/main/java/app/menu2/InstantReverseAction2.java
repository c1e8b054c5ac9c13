package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.altalix.IconLoader;

/**
 * Menu action that starts instant reverse on the active project; canRun needs
 * PlatformFlags.enabledInstantReverse and an opening session, and performAction calls
 * instantReverse() on the project's menu actions.
 */
public class InstantReverseAction2 extends MnemonicAction {

  public InstantReverseAction2() {
    super(LanguageManager.getInstance().translate("Instant Reverse..."),
        IconLoader.load("icons/JALTATOR/toolbar/InstantReverse.png"));
    setMnemonicKey('I');
  }

  @Override
  protected boolean canRun() {
  // A cleared flag returns false before the session state is read.
  if(!PlatformFlags.enabledInstantReverse) {
	  return false;
  	}
  	return ProjectSession.getInstance().isOpening();
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().instantReverse();
  }
}
