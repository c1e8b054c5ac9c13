/*
 * Swing action with a fixed tooltip and icon that, when fired, only asks the shared FormatActions
 * handler to show its popup menu.
 */
package app.format2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.icons.IconResolver;
import app.altalix.IconIds;

public class ApplyFormatAction extends AbstractAction {

	final FormatActions handler;

	public ApplyFormatAction(FormatActions handler) {
		this.handler = handler;
		putValue(Action.SHORT_DESCRIPTION, "Apply Format...");
		putValue(Action.SMALL_ICON, IconResolver.resolveIcon(IconIds.APPLY_FORMAT));
	}

	public void actionPerformed(ActionEvent evt) { handler.showPopupMenu(); }
}
