package app.stencil.dialog2;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Places dialogs and gives them their keyboard actions: Enter runs the dialog's OK action and
 * Escape its Cancel action.
 */
public class WindowUtils {

	private WindowUtils() {
	}

	/** Centres the window on its owner, or on the screen where it has none. */
	public static void positionWindow(Window window) {
		window.setLocationRelativeTo(window.getOwner());
	}

	public static void center(Window window) {
		positionWindow(window);
	}

	public static void centerWindow(Window window) {
		positionWindow(window);
	}

	/** Enter anywhere in the window runs okAction, Escape runs cancelAction. */
	public static void registerDialogActions(Window window, ActionListener okAction, ActionListener cancelAction) {
		JRootPane rootPane = rootPaneOf(window);
		rootPane.registerKeyboardAction(okAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		rootPane.registerKeyboardAction(cancelAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public static void registerDefaultActions(Window window, ActionListener okAction, ActionListener cancelAction) {
		registerDialogActions(window, okAction, cancelAction);
	}

	private static JRootPane rootPaneOf(Window window) {
		if (window instanceof JDialog)
			return ((JDialog) window).getRootPane();
		return ((JFrame) window).getRootPane();
	}
}
