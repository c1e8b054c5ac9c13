/*
 * Triggers code generation through the workbench action handler, gated by ormEnabled on top of the
 * inherited project and session checks. GenerateCodeEjbAction keeps this behavior but checks the
 * EJB flag.
 */
package app.orm;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class GenerateCodeAction extends AbstractOrmAction {

  public GenerateCodeAction() {
    super("Generate Code...", "icons/JALTATOR/toolbar/ORM/GenerateCode.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().generateCode();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ormEnabled;
  }
}
