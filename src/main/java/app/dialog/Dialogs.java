package app.dialog;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * The program's message, confirm and input dialogs, under the names their callers use. Each waits
 * for the user and returns what was chosen, with the answers, option types and message types of
 * {@link JOptionPane}: a confirm dialog gives YES_OPTION (OK_OPTION), NO_OPTION, CANCEL_OPTION, or
 * CLOSED_OPTION when closed; an input dialog gives the text or the value chosen, or null when
 * cancelled.
 */
public class Dialogs {

	private Dialogs() {
	}

	// Messages

	public static void showMessage(Component parent, Object message, String title, int messageType, Icon icon) {
		JOptionPane.showMessageDialog(parent, message, title, messageType, icon);
	}

	public static void showMessage(Component parent, Object message, String title, int messageType) {
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}

	public static void showMessage(Component parent, Object message) {
		JOptionPane.showMessageDialog(parent, message);
	}

	/** A message with the buttons of an option type (DEFAULT_OPTION shows OK). */
	public static void showMessage(Component parent, Object message, String title, int optionType, int messageType) {
		JOptionPane.showOptionDialog(parent, message, title, optionType, messageType, null, null, null);
	}

	public static void showMessageDialog(Component parent, Object message, String title, int messageType, Icon icon) {
		showMessage(parent, message, title, messageType, icon);
	}

	public static void showMessageDialog(Component parent, Object message, String title, int messageType) {
		showMessage(parent, message, title, messageType);
	}

	public static void showMessageDialog(Component parent, Object message) {
		showMessage(parent, message);
	}

	public static void show(Component parent, Object message, String title, int messageType) {
		showMessage(parent, message, title, messageType);
	}

	public static void show(Component parent, Object message) {
		showMessage(parent, message);
	}

	public static void showOkDialog(Component parent, Object message, String title, int messageType) {
		showMessage(parent, message, title, messageType);
	}

	/** Shows a component, such as a panel or a text area, as the message. */
	public static void showDialog(Component parent, Object message, String title, int messageType) {
		showMessage(parent, message, title, messageType);
	}

	public static void showPanel(Component parent, Object message, String title, int messageType, Icon icon) {
		showMessage(parent, message, title, messageType, icon);
	}

	public static void showPanel(Component parent, Object message, String title, int messageType) {
		showMessage(parent, message, title, messageType);
	}

	public static void showPanelDialog(Component parent, Object message, String title, int messageType) {
		showMessage(parent, message, title, messageType);
	}

	public static void showComponentMessage(Component parent, Object message) {
		showMessage(parent, message);
	}

	public static void showError(Component parent, Object message, String title, int messageType) {
		showMessage(parent, message, title, messageType);
	}

	public static void showError(Component parent, Object message) {
		showMessage(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
	}

	public static void showErrorMessage(Component parent, Object message, String title, int messageType) {
		showMessage(parent, message, title, messageType);
	}

	public static void error(Component parent, Object message, String title, int messageType) {
		showMessage(parent, message, title, messageType);
	}

	public static void error(Component parent, Object message) {
		showError(parent, message);
	}

	public static void showWarning(Component parent, Object message, String title, int messageType) {
		showMessage(parent, message, title, messageType);
	}

	public static void showWarning(Component parent, Object message) {
		showMessage(parent, message, "Warning", JOptionPane.WARNING_MESSAGE);
	}

	public static void showWarningMessage(Component parent, Object message) {
		showWarning(parent, message);
	}

	public static void alert(Component parent, Object message) {
		showWarning(parent, message);
	}

	public static void showInfo(Component parent, Object message) {
		showMessage(parent, message, "Information", JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showInformation(Component parent, Object message) {
		showInfo(parent, message);
	}

	// Confirmations: the answer is the button chosen

	public static int showConfirm(Component parent, Object message, String title, int optionType, int messageType, Icon icon) {
		return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType, icon);
	}

	public static int showConfirm(Component parent, Object message, String title, int optionType, int messageType) {
		return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
	}

	public static int showConfirm(Component parent, Object message, String title, int optionType) {
		return JOptionPane.showConfirmDialog(parent, message, title, optionType);
	}

	public static int showConfirm(Component parent, Object message) {
		return JOptionPane.showConfirmDialog(parent, message);
	}

	public static int confirm(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirm(parent, message, title, optionType, messageType);
	}

	public static int confirm(Component parent, Object message, String title, int optionType) {
		return showConfirm(parent, message, title, optionType);
	}

	public static int showConfirmDialog(Component parent, Object message, String title, int optionType, int messageType, Icon icon) {
		return showConfirm(parent, message, title, optionType, messageType, icon);
	}

	public static int showConfirmDialog(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirm(parent, message, title, optionType, messageType);
	}

	public static int showConfirmDialogWithType(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirmDialog(parent, message, title, optionType, messageType);
	}

	public static int showConfirmDialog(Component parent, Object message, String title, int optionType) {
		return showConfirm(parent, message, title, optionType);
	}

	public static int showQuestion(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirm(parent, message, title, optionType, messageType);
	}

	public static int showQuestion(Component parent, Object message, String title, int optionType) {
		return showConfirm(parent, message, title, optionType, JOptionPane.QUESTION_MESSAGE);
	}

	public static int confirmWithMessageType(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirm(parent, message, title, optionType, messageType);
	}

	public static int confirmWithOptions(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirm(parent, message, title, optionType, messageType);
	}

	public static int showChoice(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirm(parent, message, title, optionType, messageType);
	}

	public static int showDialog(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirm(parent, message, title, optionType, messageType);
	}

	public static int showOptionDialog(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirm(parent, message, title, optionType, messageType);
	}

	public static int askOption(Component parent, Object message, String title, int optionType) {
		return showConfirm(parent, message, title, optionType);
	}

	// Options: the answer is the index of the option chosen, or CLOSED_OPTION

	public static int showOptionDialog(Component parent, Object message, String title, int optionType, int messageType, Icon icon, Object[] options, Object initialValue) {
		return JOptionPane.showOptionDialog(parent, message, title, optionType, messageType, icon, options, initialValue);
	}

	public static int showOptions(Component parent, Object message, String title, int optionType, int messageType, Icon icon, Object[] options, Object initialValue) {
		return showOptionDialog(parent, message, title, optionType, messageType, icon, options, initialValue);
	}

	public static int showCustomDialog(Component parent, Object message, String title, int optionType, int messageType, Icon icon, Object[] options, Object initialValue) {
		return showOptionDialog(parent, message, title, optionType, messageType, icon, options, initialValue);
	}

	// Input: the answer is the text typed or the value chosen, or null when cancelled

	public static Object showInputDialog(Component parent, Object message, String title, int messageType, Icon icon, Object[] values, Object initialValue) {
		return JOptionPane.showInputDialog(parent, message, title, messageType, icon, values, initialValue);
	}

	public static String showInputDialog(Component parent, Object message, String title, int messageType) {
		return JOptionPane.showInputDialog(parent, message, title, messageType);
	}

	public static String showInputDialog(Component parent, Object message, Object initialValue) {
		return JOptionPane.showInputDialog(parent, message, initialValue);
	}

	public static String showInputDialog(Component parent, Object message) {
		return JOptionPane.showInputDialog(parent, message);
	}

	public static Object showInput(Component parent, Object message, String title, int messageType, Icon icon, Object[] values, Object initialValue) {
		return showInputDialog(parent, message, title, messageType, icon, values, initialValue);
	}

	public static String showInput(Component parent, Object message) {
		return showInputDialog(parent, message);
	}

	public static String showInput(Component parent, Object message, Object initialValue) {
		return showInputDialog(parent, message, initialValue);
	}

	public static Object input(Component parent, Object message, String title, int messageType, Icon icon, Object[] values, Object initialValue) {
		return showInputDialog(parent, message, title, messageType, icon, values, initialValue);
	}

	public static Object inputText(Component parent, Object message, String title, int messageType, Icon icon, Object[] values, Object initialValue) {
		return showInputDialog(parent, message, title, messageType, icon, values, initialValue);
	}

	public static Object showOptions(Component parent, Object message, String title, int messageType, Icon icon, Object[] values, Object initialValue) {
		return showInputDialog(parent, message, title, messageType, icon, values, initialValue);
	}

	public static Object showChoice(Component parent, Object message, String title, int messageType, Icon icon, Object[] values, Object initialValue) {
		return showInputDialog(parent, message, title, messageType, icon, values, initialValue);
	}

	public static Object showSelectionDialog(Component parent, Object message, String title, int messageType, Icon icon, Object[] values, Object initialValue) {
		return showInputDialog(parent, message, title, messageType, icon, values, initialValue);
	}

	public static String showTextInputDialog(Component parent, Object message, String title, int messageType) {
		return showInputDialog(parent, message, title, messageType);
	}

	public static String prompt(Component parent, Object message, String title, int messageType) {
		return showInputDialog(parent, message, title, messageType);
	}

	public static String input(Component parent, Object message, Object initialValue) {
		return showInputDialog(parent, message, initialValue);
	}

	public static String prompt(Component parent, Object message, Object initialValue) {
		return showInputDialog(parent, message, initialValue);
	}

	public static String promptWithDefault(Component parent, Object message, Object initialValue) {
		return showInputDialog(parent, message, initialValue);
	}

	public static String promptText(Component parent, Object message, Object initialValue) {
		return showInputDialog(parent, message, initialValue);
	}

	public static String promptString(Component parent, Object message, Object initialValue) {
		return showInputDialog(parent, message, initialValue);
	}

	public static String askText(Component parent, Object message, Object initialValue) {
		return showInputDialog(parent, message, initialValue);
	}

	public static String prompt(Component parent, Object message) {
		return showInputDialog(parent, message);
	}

	public static String askString(Component parent, Object message) {
		return showInputDialog(parent, message);
	}

	public static String askInput(Component parent, Object message, String title, int messageType) {
		return showInputDialog(parent, message, title, messageType);
	}

	public static String askInput(Component parent, Object message) {
		return showInputDialog(parent, message);
	}

	// Choosers

	public static JFileChooser createFileChooser(File directory) {
		return new JFileChooser(directory);
	}

	public static JFileChooser createFileChooser(String directory) {
		return new JFileChooser(directory);
	}

	public static JFileChooser createFileChooser() {
		return new JFileChooser();
	}

	/** The colour chosen, or null when cancelled. */
	public static Color chooseColor(Component parent, String title, Color initialColor) {
		return JColorChooser.showDialog(parent, title, initialColor);
	}

	/**
	 * Asks the user to confirm an operation that needs the edition level, as Confirmations does;
	 * the profiles are refreshed only when the user accepts.
	 */
	public static void showDialog(int level, Component parent, final app2.dialogs.Refreshable callback) {
		app.confirm.Confirmations.confirm(level, parent, new app.confirm.ConfirmCallback() {
			public void confirmed() {
				callback.refreshProfiles();
			}
		});
	}
}
