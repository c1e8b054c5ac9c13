/*
 * Forces a code update from the model. Without PlatformFlags.enabledS it only shows an edition
 * notice; otherwise the sync engine first prepares a forced code update, then runs updateCode. The
 * constructor registers the action with EnablementManager, and canRun allows it only while the
 * project session reports isOpening.
 */
package app.toolbar3;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config.AppSettings;
import app.i18n.LanguageManager;
import app.fileutil.ProjectFileHelper;
import app.menu3.EnablementManager;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.view.SdeApplication;
import app.mitatec.SyncEditionNotice;

public class ForceUpdateCodeAction extends MnemonicAction {
	public ForceUpdateCodeAction() {
		super(LanguageManager.getInstance().translate("Force Update Code"),
				AppSettings.getInstance().getLargeIcon());
		EnablementManager.getInstance().add(this);
	}

	@Override
	protected void performAction(ActionEvent actionEvent) {
		if (!PlatformFlags.enabledS)
			{
			SyncEditionNotice.showEditionNotice(ProjectFileHelper
					.getInstance().getMainFrame());
			return;
		}		
				
		// Runs before updateCode and is the only step that differs from UpdateCodeAction2.
		SdeApplication.getInstance().getUmlController().getSyncEngine().prepareForceCodeUpdate();
		SdeApplication.getInstance().getUmlController().getSyncEngine().updateCode();
	}

	@Override
	protected boolean canRun() {
		if (!ProjectSession.getInstance().isOpening())
			return false;
		return true;
	}

}
