package app.dialog;

import javax.swing.JButton;

/**
 * Describes a button of a {@link BaseDialog}: its text, mnemonic, the listener its press goes to
 * (none for the dialog's own OK, Cancel, Yes, No, Help and Apply buttons, which call its hooks),
 * and whether Enter presses it (the default button) or Escape does (the cancel button).
 */
public class DialogButton {

	private String text;
	private char mnemonic;
	private JButton button;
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

	public void setText(String text) {
		this.text = text;
		if (button != null)
			button.setText(text);
	}

	public char getMnemonic() {
		return mnemonic;
	}

	public void setMnemonic(char mnemonic) {
		this.mnemonic = mnemonic;
		if (button != null)
			button.setMnemonic(mnemonic);
	}

	/** The Swing button that shows this one, made on the first call with its text and mnemonic. */
	public JButton getButton() {
		if (button == null) {
			button = new JButton(text);
			button.setMnemonic(mnemonic);
		}
		return button;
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
