/*
 * Adds an Ungroup Business Rules entry when the group changes, but only while the menu is not
 * being disposed and the element's rule owner has a non-empty business rule group.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.model.BusinessRuleGroup;
import app.model.BusinessRuleOwner;
import app.model.ModelElement3;
import app.altalix.IconLoader;

public class UngroupMenu extends AbstractMenuBuilder {

	public UngroupMenu(ApplicationContext appContext) throws Exception {
		super(appContext);
	}

	@Override
	protected void onGroupChanged(ModelElement3 prevGroup, boolean disposed) {
		if (!disposed) {
			
			// The element's model element must be a BusinessRuleOwner or the cast throws
			// ClassCastException.
			BusinessRuleGroup grp = ((BusinessRuleOwner)element.getModelElement()).getBusinessRuleGroup();
			
			if (grp != null && !grp.isMetaModelElementEmpty()) {
			final String translatedText = LanguageManager
					.getInstance()
					.translate("Ungroup Business Rules");

			add(createActionItem(
					"UngroupBusinessRules",
					null,
					translatedText,
					IconLoader
							.load("icons/JALTATOR/diagram/businessrulediagram/BusinessRuleDeGroup.png")));

			getItem("UngroupBusinessRules").setAction(new UngroupAction(this));
		}
			
		}

		// The base class is notified in every case, including on dispose, after any entry has been
		// added.
		super.onGroupChanged(prevGroup, disposed);
	}

	
}
