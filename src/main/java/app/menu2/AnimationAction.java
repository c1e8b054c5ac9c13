/*
 * Menu action that starts animation on the active project: canRun passes only when the session is
 * started, the animation flag is on, the editor holds a diagram component and that component's
 * diagram check succeeds, and performAction then hands the work to the project's menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import diagram.component.DiagramTopComponent;
import app.util.Logger;
import app.altalix.IconLoader;

public class AnimationAction extends MnemonicAction {
  
  public AnimationAction() {
    super(LanguageManager.getInstance().translate("Animation"),
        IconLoader.load("icons/JALTATOR/toolbar/Animacian.png"));
    setMnemonicKey('A');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isStarted()) {
      return false;
    }
    if (!PlatformFlags.enabledAnimation) {
      return false;
    }
    if (!EditorManager.getInstance().hasComponent()) {
      return false;
    }
    // Failures while fetching the component or activating its diagram are logged and reported as
    // not runnable instead of being thrown.
    try {
      DiagramTopComponent c = EditorManager.getInstance().getComponent();
      if (c == null) {
        return false;
      }
      // Every canRun call activates the component's diagram and returns what suspend() reports on
      // the result.
      return DiagramOpener.activateDiagram(c).suspend();
    } catch (Exception ex) {
      Logger.log(ex);
      return false;
    }
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().startAnimation();
  }

}
