package app2.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.i18n.LanguageManager;
import app.text.BasePanel;

/** The edit entry of a rich text editor's add menu: selects the whole text for editing. */
public class SelectAllAction extends AbstractAction {

	private final BasePanel context;

	public SelectAllAction(BasePanel context) {
		super(LanguageManager.getInstance().translate("Select All"));
		this.context = context;
	}

	public void actionPerformed(ActionEvent e) {
		context.getEditorPane().requestFocusInWindow();
		context.getEditorPane().selectAll();
	}
}
