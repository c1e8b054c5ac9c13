/*
 * Builds a Show in Pathname Dot Notation submenu whose items are created by
 * PathnameDotNotationMenuListener on first opening. populateMenu first adds items through
 * PathnameDotNotationMenuAdapter.
 */
package app.ui.menu;

import javax.swing.JMenu;

import app.altalix.Icons;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

public class PathnameDotNotationMenu extends AbstractMenuBuilder
{
	@Override
	protected final void populateMenu(ModelElement3 modelElement)
	{
		new PathnameDotNotationMenuAdapter(this).buildItems(modelElement, m_element, this);
		super.populateMenu(modelElement);
	}

	@Override
	protected final boolean buildMenu(JMenu menu, String name)
	{
		JMenu dotMenu = createMenu("showInPathnameDotNotation", name,
			LanguageManager.getInstance().translate("Show in Pathname Dot Notation"));
		menu.add(dotMenu);
		dotMenu.setIcon(Icons.MENU_ICON);
		// The listener gets the parent menu name and uses it as the prefix of the item keys.
		dotMenu.addMenuListener(new PathnameDotNotationMenuListener(this, name));

		super.buildMenu(menu, name);
		return true;
	}

	public PathnameDotNotationMenu(ApplicationContext context) throws Exception
	{
		super(context);
	}
}
