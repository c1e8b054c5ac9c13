/*
 * Builds the caption alignment menu with Inner Top (0) and Outer Top (1), which share one
 * CaptionAlignmentAction. Each item is created with the element's current alignment alongside the
 * item's own value.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.i18n.LanguageManager;
import app.shape.CaptionAlignmentHolder;

public class CaptionAlignmentMenu extends AbstractMenuBuilder
{
	public CaptionAlignmentMenu(ApplicationContext context) throws Exception
	{
		super(context);
	}

	@Override
	protected boolean buildMenuWithLabels(JMenu p_menu, String actionName, LanguageManager lm)
	{
		// The menu's element must implement CaptionAlignmentHolder, or this cast throws
		// ClassCastException.
		CaptionAlignmentHolder capAlign = (CaptionAlignmentHolder) m_element;
		int align = capAlign.getCaptionAlignment();

		CaptionAlignmentAction action = new CaptionAlignmentAction(this);
		JMenuItem item = createItem(align, 0, lm.translate("Inner Top"),
			null, action, "captionAligment", "InnerTop");
		p_menu.add(item);

		item = createItem(align, 1, lm.translate("Outer Top (Movable)"),
			null, action, "captionAligment", "OuterTop");
		p_menu.add(item);

		// the remaining options are only offered for the inner top alignment
		if (0 == align)
		{
			p_menu.addSeparator();
			// The base class labels go after a separator, so for Outer Top the menu ends after the
			// two alignment items.
			super.buildMenuWithLabels(p_menu, actionName, lm);
		}

		return true;
	}
}
