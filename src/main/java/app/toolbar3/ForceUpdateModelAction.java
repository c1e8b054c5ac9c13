/*
 * Runs the UpdateModelAction2 flow unchanged but overrides its beforeUpdate hook, so the sync
 * engine prepares a forced model update before each model update call.
 */
package app.toolbar3;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.EnablementManager;
import app.view.SdeApplication;

public class ForceUpdateModelAction extends UpdateModelAction2 {
	public ForceUpdateModelAction() {
		super(LanguageManager.getInstance().translate("Force Update UML Model"),
				IconLoader.loadIcon("icons/JALTATOR/toolbar/ForceUpdateModel.png"));
		// The protected superclass constructor doesn't register with EnablementManager, so this
		// one does.
		EnablementManager.getInstance().add(this);
	}
	@Override
	protected void beforeUpdate() {
		SdeApplication.getInstance().getUmlController().getSyncEngine().prepareForceModelUpdate();
	}
}
