package app.richtext;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JEditorPane;

import app.text.BasePanel;

/**
 * The base of the rich text tool bar's actions: each runs a text action of the Swing editor kits
 * on the text pane of its editor, whatever control raised it, and so edits that pane's selection.
 */
public abstract class RichTextAction extends AbstractAction {

	protected final BasePanel host;

	protected RichTextAction(String name, BasePanel host) {
		super(name);
		this.host = host;
	}

	/** The editor kit action that does the edit. */
	protected abstract Action createEdit();

	/** The pane this action edits: its host's, or the one the event comes from. */
	protected JEditorPane getPane(ActionEvent e) {
		if (host != null)
			return host.getEditorPane();
		return e != null && e.getSource() instanceof JEditorPane ? (JEditorPane) e.getSource() : null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (host != null) {
			host.performAction(createEdit(), e);
			return;
		}
		JEditorPane pane = getPane(e);
		if (pane != null)
			createEdit().actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, (String) getValue(NAME)));
	}
}
