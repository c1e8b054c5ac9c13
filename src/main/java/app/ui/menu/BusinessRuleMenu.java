package app.ui.menu;

import app.colors.FormatMenuBuilder;
import app.dependents.ModelElementMenu;
import app.i18n.LanguageManager;
import app.events.ContextMenuAware;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.altalix.IconLoader;
import app.altalix.Icons;

public class BusinessRuleMenu extends ModelElementMenu implements
		ContextMenuAware {

	public BusinessRuleMenu(ModelElement3 modelElement, DiagramElement element,
			ApplicationContext appContext) {
		super(appContext, modelElement, element);
	}

	/**
	 * Builds, in order: Open Rule Editor, the inherited model element items, a separator, Remove
	 * from Group, another separator, then the format items.
	 */
	@Override
	protected String buildMenu() {
		LanguageManager languageManager = LanguageManager.getInstance();
		final String translatedText = languageManager
				.translate("Open Rule Editor");
		add(createMenuItem(
				"OpenRuleEditor",
				null,
				translatedText,
				IconLoader
						.load("icons/JALTATOR/diagram/businessrulediagram/BusinessRulePaper.png")));
		getItem("OpenRuleEditor").setAction(new OpenRuleEditorAction(this));

		// The base class's return value is kept and returned at the end unchanged, so the items
		// added after this call do not alter it.
		String temp = super.buildMenu();

		addSeparator();

		final String translatedText2 = languageManager
				.translate("Remove from Group");
		add(createActionItem("RemoveFromGroup", null, translatedText2, Icons.REMOVE));

		getItem("RemoveFromGroup").setAction(new RemoveFromGroupAction(this));

		addSeparator();

		// FormatMenuBuilder appends to this menu, so running it last puts the format section at
		// the bottom.
		new FormatMenuBuilder(context, element, this).buildMenu();
		return temp;
	}

}
