package app.ui.menu;

import app.actions.ActionBase;
import app.i18n.LanguageManager;
import app2.menu.TranslatedEntry;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ShowCalledElementNameAction extends ActionBase {
	final ChoreographyMenu owner;

	ShowCalledElementNameAction(ChoreographyMenu m) {
		super();
		owner = m;
	}

	public void performAction(VPAction vpaction, VPContext vpcontext,
			ActionEvent actionevent) {
		// Registers a called-element-name change; the action command must parse as an int.
		String label = LanguageManager.getInstance().translate("Show Called Element Name");
		TranslatedEntry entry = new TranslatedEntry(owner.element, 6, label, 1);
		String command = actionevent.getActionCommand();
		int option = Integer.parseInt(command);
		owner.register(entry, owner.createHandler(option), "showCalledElementName", int.class);
	}
}
