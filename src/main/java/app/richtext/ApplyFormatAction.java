package app.richtext;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.AbstractButton;

import app.text.BasePanel;

/**
 * Runs, on the editor, the action of the control that raised the event (a button or menu item of
 * the tool bar's children).
 */
public class ApplyFormatAction extends RichTextAction {

	public ApplyFormatAction(BasePanel host) {
		super("Apply Format", host);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Action edit = e.getSource() instanceof AbstractButton ? ((AbstractButton) e.getSource()).getAction() : null;
		if (edit != null && edit != this)
			host.performAction(edit, e);
	}

	@Override
	protected Action createEdit() {
		return this;
	}
}
