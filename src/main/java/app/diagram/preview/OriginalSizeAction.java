/*
 * Swing action labelled as showing the diagram at its original size; triggering it calls
 * cancelTool on the PreviewPopup. The constructor copies the static translated name and
 * description and the icon into the standard Action keys. The same description serves as tooltip
 * and long description.
 */
package app.diagram.preview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class OriginalSizeAction extends AbstractAction {

	public static final String actionCommand = "OriginalSize";
	public static final String name = LanguageManager.getInstance().translate(
			"Original Size");
	public static final String description = LanguageManager.getInstance()
			.translate("Show The Original Size of Diagram");
	public static final Icon icon = IconLoader.loadIcon("icons/JALTATOR/toolbar/OriginalSizeSmall.gif");

	private PreviewPopup view;

	public OriginalSizeAction(PreviewPopup view) {
		this.view = view;
		putValue(Action.NAME, name);
		putValue(Action.ACTION_COMMAND_KEY, actionCommand);
		putValue(Action.SMALL_ICON, icon);
		putValue(Action.LONG_DESCRIPTION, description);
		putValue(Action.SHORT_DESCRIPTION, description);
	}

	public void actionPerformed(ActionEvent e) {
      view.cancelTool();
	}
}
