/*
 * Menu action that reverses Java code into a sequence diagram; canRun needs
 * PlatformFlags.enabledReverseJavaSequence and an opening session, and performAction calls
 * instantReverseJava() on the active project's menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;

public class InstantReverseJavaSequenceAction extends MnemonicAction {

  public InstantReverseJavaSequenceAction() {
    // Built from the translated label alone, without an icon.
    super(LanguageManager.getInstance().translate("Instant Reverse Java to Sequence Diagram..."));
    setMnemonicKey('I');
  }

  @Override
  protected boolean canRun() {
    if (PlatformFlags.enabledReverseJavaSequence) {
      return ProjectSession.getInstance().isOpening();
    }
    return false;
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().instantReverseJava();
  }
}
