package app.dialog;

/**
 * Describes a button of a {@link BaseDialog}: its text, mnemonic, the listener its press goes to
 * (none for the dialog's own OK, Cancel, Yes, No, Help and Apply buttons, which call its hooks),
 * and whether Enter presses it (the default button) or Escape does (the cancel button).
 */
public class DialogButton {

	private final String text;
	private final char mnemonic;
	private final DialogActionListener listener;
	private final boolean defaultButton;
	private final boolean cancelButton;

	public DialogButton(String text, char mnemonic, DialogActionListener listener, boolean defaultButton, boolean cancelButton) {
		this.text = text;
		this.mnemonic = mnemonic;
		this.listener = listener;
		this.defaultButton = defaultButton;
		this.cancelButton = cancelButton;
	}

	public String getText() {
		return text;
	}

	public char getMnemonic() {
		return mnemonic;
	}

	public DialogActionListener getListener() {
		return listener;
	}

	public boolean isDefaultButton() {
		return defaultButton;
	}

	public boolean isCancelButton() {
		return cancelButton;
	}
}
