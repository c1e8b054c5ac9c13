/*
 * A Swing action that carries a translated label, a command key, an icon and a tooltip for a
 * preview toolbar, and hands each firing to the owning popup's fitSize method.
 */
package app.diagram.preview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;

@SuppressWarnings("serial")
public class FitSizeAction extends AbstractAction
{
	public final static String FIT_SIZE_LABEL = LanguageManager.getInstance().translate("Fit Size");

	public final static String FIT_SIZE_STATE = "FitSizeState";
	public final static Icon FIT_SIZE_ICON = 
		IconLoader.loadIcon("icons/JALTATOR/toolbar/FitSizeSmall.gif");

	public final static String FIT_SIZE_TOOLTIP = LanguageManager.getInstance().translate("Fit The Diagram Size to Winodw");

	private PreviewPopup owner;

	public FitSizeAction(PreviewPopup panel2)
	{
		this.owner = panel2;
		// The label and tooltip are translated once, when the class loads, so a later language
		// change does not reach an action created earlier.
		putValue(NAME, FIT_SIZE_LABEL);
		putValue(ACTION_COMMAND_KEY, FIT_SIZE_STATE);		
		putValue(SMALL_ICON, FIT_SIZE_ICON);
		// The long and short descriptions share one text, so the hover tip and the longer help
		// text always match.
		putValue(LONG_DESCRIPTION, FIT_SIZE_TOOLTIP);
		putValue(SHORT_DESCRIPTION, FIT_SIZE_TOOLTIP);
	}

	public void actionPerformed(ActionEvent ae)
	{
		owner.fitSize();
	}
}
