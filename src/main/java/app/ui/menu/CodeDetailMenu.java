package app.ui.menu;

import javax.swing.JComponent;
import javax.swing.JMenu;

import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app2.menu.LabelMenu;
import app2.model.BehaviorElement;
import app.model.ModelElement3;
import app2.model.OperationDetail;

/**
 * Adds a "Code Detail" submenu holding a single "final" toggle for a behavior operation.
 */
public class CodeDetailMenu extends DisplayOptionMenu {

	@Override
	void populate(JComponent menu, LanguageManager lm,
			ModelElement3 owner, MenuContext context) {

		String text = "Code Detail";
		JMenu codeDetailMenu = new LabelMenu(lm.translate(text));
		codeDetailMenu.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
		
		// Defaults to unchecked when the operation has no detail object.
		Boolean state = Boolean.FALSE;
		// The cast assumes the owner is a BehaviorElement; any other owner throws
		// ClassCastException.
		OperationDetail detail = ((BehaviorElement) owner).getDetail();
		if (detail != null) {
			state = detail.isFinal();
		}
		String id = "final";
		text = "final";
		codeDetailMenu.add(createOptionItem(id, lm, state.booleanValue(), false,
				"ActionScriptOperationCodeDetail", "actionScriptCodeDetail",
				text, owner, context));

		menu.add(codeDetailMenu);
	}
}
