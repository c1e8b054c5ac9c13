/*
 * Base for toolbar actions that keep an untranslated label and share one availability rule.
 * getBaseText translates the label on each call rather than once at construction. In the final
 * isAvailable, a loaded project and a synced session must hold before the subclass's flag is
 * consulted.
 */
package app.orm;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

public abstract class AbstractOrmAction extends ToolbarAction {

  private final String label;

  public AbstractOrmAction(String label, String icon) {
    super(icon);
    this.label = label;
  }

  public AbstractOrmAction(String label, char accelerator, String icon) {
    super(accelerator, icon);
    this.label = label;
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate(label);
  }

  @Override
  public final boolean isAvailable(AnActionEvent anActionEvent) {
    // If either check fails, the result is false without asking the subclass.
    if (SyncPlugin.getInstance().isProjectLoaded() && SyncPlugin.getInstance().isSessionSynced()) {
      return isFeatureEnabled();
    }
    return false;
  }

  /**
   * This is consulted only after both the project and session checks pass.
   */
  protected abstract boolean isFeatureEnabled();
}
