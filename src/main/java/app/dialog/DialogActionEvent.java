package app.dialog;

import java.util.EventObject;

/** A press of a {@link DialogButton}; its source is the dialog the button belongs to. */
public class DialogActionEvent extends EventObject {

	private final DialogButton button;

	public DialogActionEvent(BaseDialog dialog, DialogButton button) {
		super(dialog);
		this.button = button;
	}

	public BaseDialog getDialog() {
		return (BaseDialog) getSource();
	}

	public DialogButton getButton() {
		return button;
	}
}
