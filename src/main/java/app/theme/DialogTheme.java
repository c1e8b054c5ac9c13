package app.theme;

import java.awt.Color;

import javax.swing.JDialog;

/** The look of the licence dialog's window: a white content pane, which its pages are drawn over. */
public class DialogTheme {

	private final JDialog dialog;

	public DialogTheme(JDialog dialog) {
		this.dialog = dialog;
	}

	public void apply() {
		dialog.getContentPane().setBackground(Color.WHITE);
	}
}
