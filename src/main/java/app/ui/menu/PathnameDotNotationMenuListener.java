/*
 * Fills the pathname dot notation submenu on first opening with Follow Diagram (0), Yes (1) and No
 * (2). All three are bound to one PathnameDotNotationAction and keyed under the listener name plus
 * showInPathnameDotNotation. The Follow Diagram label shows the diagram's own setting.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;

import app.diagram.Diagram2;
import app.diagram.ParametricDiagramUI;
import app.model.KeyBuilder;
import app.i18n.LanguageManager;
import app.shape.PathnamePresentation;

class PathnameDotNotationMenuListener extends NamedMenuListener
{
	final PathnameDotNotationMenu owner;

	PathnameDotNotationMenuListener(PathnameDotNotationMenu owner,
																	String name)
	{
		super(name);
		this.owner = owner;
	}

	public void menuSelected(MenuEvent event)
	{
		JMenu menu = (JMenu)event.getSource();
		// Unregistered first so reopening does not append the three items again.
		menu.removeMenuListener(this);

		// The element must be a PathnamePresentation. Its display option is passed to every item
		// creation call.
		PathnamePresentation presentation = (PathnamePresentation)owner.m_element;
		int displayOption = presentation.getDisplayOption();

		String keyStart = this.getName();
		String pathnameDotNotationName = KeyBuilder.build(keyStart,
			"showInPathnameDotNotation");

		LanguageManager lm = LanguageManager.getInstance();
		String yesStr = lm.translate("Yes");
		String noStr = lm.translate("No");
		PathnameDotNotationAction action =
			new PathnameDotNotationAction(this);
		Diagram2 dgm = owner.m_element.getDiagram();
		// A diagram that is not parametric counts as not showing pathnames, so Follow Diagram
		// reads No.
		boolean yes = false;
		if (dgm instanceof ParametricDiagramUI)
		{
			yes = ((ParametricDiagramUI)dgm).isShowInPathname();
		}

		// For example, a parametric diagram with pathnames shown gives "Follow Diagram (Yes)".
		String s = lm.translate("Follow Diagram") +
			" (" + lm.translate(yes ? yesStr : noStr) + ")";
		JMenuItem item =
			owner.createDefaultItem(displayOption, 0,
				s, null, action, pathnameDotNotationName, "ShowInPathnameDotNotationFollowDiagram");
		menu.add(item);

		item = owner.createItem(displayOption,
			1, yesStr,
			null, action, pathnameDotNotationName, "ShowInPathnameDotNotationYes");
		menu.add(item);

		item = owner.createItem(displayOption, 2, noStr, null,
			action, pathnameDotNotationName, "ShowInPathnameDotNotationNo");
		menu.add(item);
	}

	@Override
	public void menuDeselected(MenuEvent event)
	{
	}

	@Override
	public void menuCanceled(MenuEvent event)
	{
	}
}
