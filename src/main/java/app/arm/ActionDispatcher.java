/*
 * Shows the inherited dialog for a subject and argument over the IDE's default frame, passing the
 * foreground flag through.
 */
package app.arm;

import app.core.DialogHelper;

public class ActionDispatcher extends DialogHelper {
	public static void dispatch(NamedItem _subject, Object _pArg,
			boolean foreground) {
		showDialog(IdeUtils.getInstance().getDefaultFrame(), _subject, _pArg, foreground);
	}
}
