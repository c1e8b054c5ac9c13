/*
 * A Swing action for the navigate tool of the preview popup's command toolbar; it carries a
 * translated label, command key, icon and tooltip, and hands each firing to the popup's navigate
 * method.
 */
package app.diagram.preview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;

@SuppressWarnings("serial")
public class NavigateAction extends AbstractAction
{
	public final static String NAVIGATE_LABEL = LanguageManager.getInstance().translate("Navigate");

	public final static String NAVIGATE_STATE = "NavigateState";
	public final static Icon NAVIGATE_ICON = 
		IconLoader.loadIcon("icons/JALTATOR/toolbar/NavigateSmall.gif");

	public final static String NAVIGATE_TOOLTIP = LanguageManager.getInstance().translate("Navigate Tool");

	private PreviewPopup owner;

	public NavigateAction(PreviewPopup panel2)
	{
		this.owner = panel2;
		putValue(NAME, NAVIGATE_LABEL);
		// PreviewPopup.selectCommandIndex reads this key back as the command string of the event
		// it builds when index 2, this action's slot, is chosen.
		putValue(ACTION_COMMAND_KEY, NAVIGATE_STATE);		
		putValue(SMALL_ICON, NAVIGATE_ICON);
		putValue(LONG_DESCRIPTION, NAVIGATE_TOOLTIP);
		putValue(SHORT_DESCRIPTION, NAVIGATE_TOOLTIP);
	}

	public void actionPerformed(ActionEvent ae)
	{
		owner.navigate();
	}
}
