package app.ui.menu;

import javax.swing.JMenu;

import app.i18n.LanguageManager;
import app.altalix.Icons;

/**
 * The popup menu of a business rule of a business motivation model diagram: its presentation
 * options add Show Business Rule Option (Follow Diagram, Show Rule, Show Name), whose items
 * BusinessRuleMenuListener builds the first time it opens.
 */
public class BusinessRuleMenuHost extends AbstractMenuBuilder {

	public BusinessRuleMenuHost(ApplicationContext context) throws Exception {
		super(context);
	}

	@Override
	protected boolean addPresentationOptions(JMenu menu, String contextMenuId) {
		JMenu options = createSubMenu("ShowBMMBusinessRuleOption", contextMenuId,
				LanguageManager.getInstance().translate("Show Business Rule Option"));
		options.setIcon(Icons.SUBMENU_ICON);
		options.addMenuListener(new BusinessRuleMenuListener(this, contextMenuId));
		menu.add(options);
		super.addPresentationOptions(menu, contextMenuId);
		return true;
	}
}
