package app2.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.DefaultEditorKit;

import app.i18n.LanguageManager;
import app.text.BasePanel;

/** The add entry of a rich text editor's add menu: pastes the clipboard at the caret. */
public class PasteAction extends AbstractAction {

	private final BasePanel context;

	public PasteAction(BasePanel context) {
		super(LanguageManager.getInstance().translate("Paste"));
		this.context = context;
	}

	public void actionPerformed(ActionEvent e) {
		new DefaultEditorKit.PasteAction().actionPerformed(new ActionEvent(context.getEditorPane(), e.getID(), "Paste"));
	}
}
