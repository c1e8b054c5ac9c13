/*
 * Adds a translated "Code Detail" submenu with a single "final" option. The option starts checked
 * only when the owner has an "actionScriptCodeDetail" composite property whose "final" flag is
 * true.
 */
package app.ui.menu;

import javax.swing.JComponent;
import javax.swing.JMenu;

import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.dependents.TitledMenu;
import app.model.ModelElement3;
import model.property.ElementSelection;

public class CodeDetailMenu extends AbstractCodeDetailMenu {

	@Override
	void addCodeDetailItems(JComponent menu, LanguageManager lm,
			ModelElement3 owner, ElementSelection context) {

		String text = "Code Detail";
		JMenu codeDetailMenu = new TitledMenu(lm.translate(text));
		codeDetailMenu.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
		
		// Without the composite property the option starts unchecked.
		Boolean state = Boolean.FALSE;
		ModelElement3 detail = owner.getModelPropertyAsCompositeMetaModelElement("actionScriptCodeDetail");
		if (detail != null) {
			state = detail.getModelPropertyAsBoolean("final");
		}
		String id = "final";
		text = "final";
		codeDetailMenu.add(createOptionItem(id, lm, state.booleanValue(), false,
				"ActionScriptOperationCodeDetail", "actionScriptCodeDetail",
				text, owner, context));

		menu.add(codeDetailMenu);
	}
}
