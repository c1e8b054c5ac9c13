package app.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;

/**
 * Small layout helpers shared by panels and dialogs.
 */
public class LayoutUtils {

	/** The component in a panel of its own that leaves the given empty space around it. */
	/** Whether the screen is too low for the dialogs' full height (under 768 pixels); never when headless. */
	public static boolean isCompact() {
		if (java.awt.GraphicsEnvironment.isHeadless())
			return false;
		return java.awt.Toolkit.getDefaultToolkit().getScreenSize().height < 768;
	}

	public static JPanel withInsets(Component component, int top, int left, int bottom, int right) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
		panel.add(component, BorderLayout.CENTER);
		return panel;
	}

	/** The text as the user's language shows it (a stored choice value by its translated label). */
	public static String toDisplayText(String text) {
		return text == null ? null : app.i18n.LanguageManager.getInstance().translate(text);
	}

	public static JPanel withPadding(Component component, int top, int left, int bottom, int right) {
		return withInsets(component, top, left, bottom, right);
	}

	public static JPanel wrapWithBorder(Component component, int top, int left, int bottom, int right) {
		return withInsets(component, top, left, bottom, right);
	}

	public static JPanel wrapWithInsets(Component component, int top, int left, int bottom, int right) {
		return withInsets(component, top, left, bottom, right);
	}

	public static JPanel wrapWithEmptyBorder(Component component, int top, int left, int bottom, int right) {
		return withInsets(component, top, left, bottom, right);
	}

	/**
	 * Sets a scroll pane up for content that wraps to the pane's width: no horizontal bar, no border,
	 * and a wheel step of one row of text.
	 */
	public static void setupScrollPane(JScrollPane scrollPane) {
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.getVerticalScrollBar().setUnitIncrement(16);
	}

	/** " (width x height)", with " px" after the height when withUnit is set; empty when no size is set. */
	public static String formatSize(int width, int height, boolean withUnit) {
		if (width <= 0 && height <= 0) {
			return "";
		}
		return " (" + width + " x " + height + (withUnit ? " px" : "") + ")";
	}
	/**
	 * The text of a key stroke as menus show it ("Ctrl+S"); unless bare, in brackets after a space
	 * (" (Ctrl+S)"), so that it can follow a label or tooltip straight away.
	 */
	public static String keyStrokeText(KeyStroke stroke, boolean bare) {
		String modifiers = KeyEvent.getModifiersExText(stroke.getModifiers());
		String key = stroke.getKeyCode() != KeyEvent.VK_UNDEFINED
			? KeyEvent.getKeyText(stroke.getKeyCode()) : String.valueOf(stroke.getKeyChar());
		String text = modifiers.isEmpty() ? key : modifiers + "+" + key;
		return bare ? text : " (" + text + ")";
	}

	/** The same as keyStrokeText. */
	public static String getKeyStrokeText(KeyStroke stroke, boolean bare) {
		return keyStrokeText(stroke, bare);
	}
}
