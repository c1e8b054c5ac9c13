package app2.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.DefaultEditorKit;

import app.i18n.LanguageManager;
import app.text.BasePanel;

/** The cut entry of a rich text editor's add menu: moves the selection to the clipboard. */
public class CutAction extends AbstractAction {

	private final BasePanel context;

	public CutAction(BasePanel context) {
		super(LanguageManager.getInstance().translate("Cut"));
		this.context = context;
	}

	public void actionPerformed(ActionEvent e) {
		new DefaultEditorKit.CutAction().actionPerformed(new ActionEvent(context.getEditorPane(), e.getID(), "Cut"));
	}
}
