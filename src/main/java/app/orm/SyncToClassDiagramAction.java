/*
 * Synchronizes to the class diagram through the workbench action handler. It is gated by
 * cyleMexEnabled rather than ormEnabled, after the inherited project and session checks.
 */
package app.orm;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class SyncToClassDiagramAction extends AbstractOrmAction {

  public SyncToClassDiagramAction() {
    super("Synchronize to Class Diagram", "icons/JALTATOR/toolbar/ORM/SyncToClassDiagram.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().synchronizeToClassDiagram();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.cyleMexEnabled;
  }
}
