/*
 * Deploys to one fixed target. The descriptor given at construction is passed to the action
 * handler's deployTo when the action is performed, and its translated name serves as the action's
 * text.
 */
package app.ejb;

import com.intellij.openapi.actionSystem.AnActionEvent;

import v.api.Identifiable;
import app.orm.AbstractOrmAction;
import app.i18n.LanguageManager;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class DeployTargetAction extends AbstractOrmAction {

  private Identifiable descriptor;

  public DeployTargetAction(Identifiable descriptor) {
    // The descriptor must be non-null, since its name is read here before the field is set. The
    // raw name goes to the base class, while getBaseText translates it on each call.
    super(descriptor.getName(), "icons/toolbar/empty.gif");
    this.descriptor = descriptor;
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate(descriptor.getName());
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().deployTo(descriptor);
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ejbEnabled;
  }
}
