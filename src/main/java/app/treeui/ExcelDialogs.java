/*
 * Static helpers for the Excel export dialog. They wrap a BaseDialog2 in a DialogWindow and
 * configure its size and title, and show translated error, information and overwrite prompts on
 * the parent's root component. They also build buttons and labeled rows, copy files, and send log
 * reports.
 */
package app.treeui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.dialog.Dialogs;
import app.util.Logger;

public class ExcelDialogs {

	public static int showDialog(Component parent, BaseDialog2 dialog) {
		// The dialog becomes the window's content, and the value open() returns is passed straight
		// back to the caller.
		DialogWindow window = DialogWindow.create(parent, true, 4);
		window.setContent(dialog);
		return window.open();
	}

	public static void initDialog(BaseDialog2 dialog, int width, int height, String title) {
		dialog.setDialogSize(width, height);
		dialog.setOptionType(4);
		dialog.setDialogTitle(LanguageManager.getInstance().translate(title));
		dialog.setDialogResizable(true);
	}

	public static void showError(Component parent, String errorMessage) {
		// The title is always the translated "Error"; errorMessage is shown as given, so callers
		// translate it first.
		Dialogs.showMessage(SwingUtilities.getRoot(parent), errorMessage,
				LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
	}

	public static void showMessage(Component parent, String title, String message) {
		Dialogs.showMessage(SwingUtilities.getRoot(parent), message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static boolean confirmOverwrite(Component parent, File outputFile) {
		LanguageManager languageManager = LanguageManager.getInstance();
		int result = Dialogs.showConfirm(SwingUtilities.getRoot(parent), languageManager.format(
				"Overwrite \"{0}\"?", new String[] { outputFile.getAbsolutePath() }),
				languageManager.translate("Overwrite"), JOptionPane.YES_NO_OPTION);
		// JOptionPane.OK_OPTION and YES_OPTION share the value 0, so choosing Yes returns true; No
		// or closing the prompt returns false.
		if (JOptionPane.OK_OPTION == result) {
			return true;
		}
		return false;
	}

	public static JButton createButton(String text, char mnemonic,
			ActionListener listener) {
		JButton button = new JButton(text);
		button.setMnemonic(mnemonic);
		button.addActionListener(listener);
		return button;
	}

	/**
	 * Copies in 1024-byte blocks until read returns zero or less. Any failure is logged and rethrown
	 * as an unchecked exception, so the caller is told when dst may be missing or truncated.
	 */
	public static void copyFile(File src, File dst) {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(src);
			// If opening dst fails, in is already open and is still closed by the finally block.
			out = new FileOutputStream(dst);

			byte[] buffer = new byte[1024];
			// title holds the byte count of the latest read, not any text.
			int title = in.read(buffer);
			while (title > 0) {
				out.write(buffer, 0, title);
				title = in.read(buffer);
			}
		} catch (Exception e) {
			Logger.logException(e);
			throw new RuntimeException(e);
		} finally {
			// Each stream is closed in its own try, so a failure closing in still lets out be
			// closed; close errors are only logged, never rethrown.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
		}
	}

	public static JPanel createLabeledPanel(JLabel label, String prefixName,
			int mnemonic, Component component) {
		LanguageManager languageManager = LanguageManager.getInstance();
		// prefixName is a translation key; through setLabelFor the label's mnemonic moves focus to
		// component.
		label.setText(languageManager.translate(prefixName));
		label.setDisplayedMnemonic(mnemonic);
		label.setLabelFor(component);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// The label keeps its preferred width on the left, and component takes the remaining width
		// in the center.
		panel.add(label, BorderLayout.WEST);
		panel.add(component, BorderLayout.CENTER);

		return panel;
	}

	public static void logMessage(String message, int level) {
		// The text is wrapped in a LogMessage and handed to the shared LogDispatcher, with level
		// passed through unchanged.
		ErrorReport report = new LogMessage();
		report.setMessage(message);
		report.setLevel(level);
		LogDispatcher.getInstance().report(report);
	}
}
