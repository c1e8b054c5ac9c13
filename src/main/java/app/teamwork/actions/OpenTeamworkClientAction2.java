/*
 * Opens the teamwork client. If SyncPlugin is not started, perform starts it with no project. It
 * then initializes TeamworkProjectController and calls stop() on the diagram panel. The action is
 * available whenever the teamwork flag is set.
 */
package app.teamwork.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.StartResult;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.SdeApplication;
import teamwork.ui2.TeamworkProjectController;

public class OpenTeamworkClientAction2 extends ToolbarAction {

	public OpenTeamworkClientAction2() {
		super("icons/teamworkserver/TeamworkClient16.png");
	}

	@Override
	protected String getBaseText() {
		return LanguageManager.getInstance().translate("Open Teamwork Client...");
	}

	public void perform(AnActionEvent action) {
		if (!SyncPlugin.getInstance().isStarted()) {
			StartResult result = SyncPlugin.getInstance().start((Project)null);
			// A canceled start returns before markStarted, so the plugin stays unstarted and the
			// client is not initialized.
			if (StartResult.Canceled == result) {
				return;
			}
			SyncPlugin.getInstance().markStarted();
		}
		// This is reached both after a successful start and when the plugin was already started.
		TeamworkProjectController.initialize(false);
		SdeApplication.getInstance().getUmlController().getPanel().stop();	
		
	}

	public boolean isAvailable(AnActionEvent event) {
		if ( PlatformFlags.teamworkEnabled)
		{
			return true;
		}
		return false;
	}
}
