package app2.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.i18n.LanguageManager;
import app.text.BasePanel;

/** The delete entry of a rich text editor's add menu: removes the selected text. */
public class DeleteAction extends AbstractAction {

	private final BasePanel context;

	public DeleteAction(BasePanel context) {
		super(LanguageManager.getInstance().translate("Delete"));
		this.context = context;
	}

	public void actionPerformed(ActionEvent e) {
		if (context.getEditorPane().isEditable())
			context.getEditorPane().replaceSelection("");
	}
}
