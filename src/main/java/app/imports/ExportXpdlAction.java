/*
 * Toolbar action that asks the controller to export XPDL 2.1. It is offered only in a synced
 * session with the XPDL export platform flag set; its mnemonic is a lowercase 'x'.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ExportXpdlAction extends ToolbarAction {
  public ExportXpdlAction() {
    super('x', "icons/JALTATOR/toolbar/ExportXPDL.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("XPDL (2.1)...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().exportXpdl();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Both conditions are evaluated on every call.
    return (SyncPlugin.getInstance().isSessionSynced()) && PlatformFlags.xpdlExportEnabled;
  }
}
