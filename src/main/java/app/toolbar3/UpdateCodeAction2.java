/*
 * Regenerates code from the model through the sync engine's updateCode. Without
 * PlatformFlags.enabledS it shows an edition notice on the main frame instead. It registers with
 * EnablementManager on construction, and canRun allows it only while the project session reports
 * isOpening.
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

public class UpdateCodeAction2 extends MnemonicAction {
	public UpdateCodeAction2() {
		super(LanguageManager.getInstance().translate("Update Code"),
				 AppSettings.getInstance().getMediumIcon());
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
				
		SdeApplication.getInstance().getUmlController().getSyncEngine().updateCode();
	}

	@Override
	protected boolean canRun() {
		if (!ProjectSession.getInstance().isOpening())
			return false;
		return true;
	}
}
