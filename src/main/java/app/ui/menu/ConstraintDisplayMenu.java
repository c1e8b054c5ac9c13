/*
 * Builds the constraint property display menu: Follow Diagram labelled with the diagram's
 * notation, round-cornered rectangle (1) and keyword (2). All three items share one
 * ConstraintDisplayOptionAction, and the base entries follow them. populateMenu first adds items
 * through ConstraintDisplayMenuAdapter and then the base class items.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.diagram.Diagram2;
import app.diagram.ParametricDiagramUI;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.shape.ConstraintPropertyPresentation;

public class ConstraintDisplayMenu extends AbstractMenuBuilder
{
	@Override
	protected void populateMenu(ModelElement3 p_me)
	{
		new ConstraintDisplayMenuAdapter(this).buildItems(p_me, m_element, this);
		super.populateMenu(p_me);
	}

	@Override
	protected final boolean buildMenu(JMenu p_menu, String p_menuName)
	{
		// The menu's element must be a ConstraintPropertyPresentation. Its display option is
		// passed to every item creation call alongside that item's value.
		ConstraintPropertyPresentation presentation =
		    (ConstraintPropertyPresentation)m_element;
		int displayOption = presentation.getDisplayOption();

		LanguageManager lm = LanguageManager.getInstance();
		String roundRectStr = lm.translate("Round-Cornered Rectangle Notation");
		String keywordStr = lm.translate("<<constraint>> Keyword Notation");

		ConstraintDisplayOptionAction action =
			new ConstraintDisplayOptionAction(this);
		Diagram2 dgm = m_element.getDiagram();
		// Defaults to round-cornered rectangle (1) when the diagram is not a ParametricDiagramUI.
		// Otherwise the diagram's own notation is used.
		int constraintDisplayOption = 1;
		if (dgm instanceof ParametricDiagramUI)
		{
			constraintDisplayOption =
				((ParametricDiagramUI)dgm).getConstraintNotation();
		}

		String followMode = roundRectStr;
		// Only notation 2 selects the keyword label. Any other value, for example 0 or 1, reads as
		// round-cornered rectangle.
		if (constraintDisplayOption == 2)
		{
			followMode = keywordStr;
		}

		String s = lm.translate("Follow Diagram") +
			" (" + lm.translate(followMode) + ")";
		JMenuItem item =
			createDefaultItem(displayOption, 0,
				s, null, action, p_menuName, "ConstraintPropertyDisplayOptionFollowDiagram");
		p_menu.add(item);

		item = createItem(displayOption, 1,
			roundRectStr, null, action, p_menuName, "ConstraintPropertyDisplayOptionRoundCorneredRectangleNotation");
		p_menu.add(item);

		item = createItem(displayOption, 2, keywordStr,
			null, action, p_menuName, "ConstraintPropertyDisplayOptionConstraintKeywordNotation");
		p_menu.add(item);

		super.buildMenu(p_menu, p_menuName);
		return true;
	}

	public ConstraintDisplayMenu(ApplicationContext context) throws Exception
	{
		super(context);
	}
}
