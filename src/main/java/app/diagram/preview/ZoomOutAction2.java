/*
 * A Swing action for the zoom-out tool of the preview popup's command toolbar; it carries a
 * translated label, command key, icon and tooltip, and hands each firing to the popup's zoomOut
 * method.
 */
package app.diagram.preview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;

@SuppressWarnings("serial")
public class ZoomOutAction2 extends AbstractAction
{
	public final static String ZOOM_OUT_LABEL = LanguageManager.getInstance().translate("Zoom Out");

	public final static String ZOOM_OUT_STATE = "ZoomOutState";
	public final static Icon ZOOM_OUT_ICON = 
		IconLoader.loadIcon("icons/JALTATOR/toolbar/ZoomOutSmall.gif");

	public final static String ZOOM_OUT_TOOLTIP = LanguageManager.getInstance().translate("Zoom Out Tool");

	private PreviewPopup owner;

	public ZoomOutAction2(PreviewPopup panel2) {
		this.owner = panel2;
		putValue(NAME, ZOOM_OUT_LABEL);
		// PreviewPopup.selectCommandIndex reads this key back as the command string of the event
		// it builds for index 1 (SECOND_TOOL), the slot this action fills.
		putValue(ACTION_COMMAND_KEY, ZOOM_OUT_STATE);		
		putValue(SMALL_ICON, ZOOM_OUT_ICON);
		putValue(LONG_DESCRIPTION, ZOOM_OUT_TOOLTIP);
		putValue(SHORT_DESCRIPTION, ZOOM_OUT_TOOLTIP);
	}

	public void actionPerformed(ActionEvent ae)
	{
		owner.zoomOut();
	}
}
