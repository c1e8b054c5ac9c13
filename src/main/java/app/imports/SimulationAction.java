/*
 * Toolbar action that asks the controller to run a simulation. It is offered only when the session
 * is synced, the simulation platform flag is on, and an active diagram view exists whose
 * canSimulate() returns true.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.view.DiagramView;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class SimulationAction extends ToolbarAction {
  public SimulationAction() {
    super('S', "icons/JALTATOR/toolbar/Simulacian.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Simulation");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().runSimulation();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The active view is looked up only after the session and the flag both pass.
    if (SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.simulationEnabled) {
      DiagramView activeView = SyncPlugin.getInstance().getFileRegistry().getActiveView();
      // Without an active view there is nothing to simulate, so control falls through to false.
      if (activeView != null) {
        return activeView.canSimulate();
      }
    }
    return false;
  }
}
