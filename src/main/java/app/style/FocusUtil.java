package app.style;

import app.editor.FontHolder;

/**
 * The reset action of the text editors' font size (Ctrl+0): back to the default size.
 */
public final class FocusUtil {

	private FocusUtil() {
	}

	/** Whether the font model is off its default size, so a reset would change it. */
	public static boolean isAvailable(FontHolder holder) {
		return holder.getSize() != holder.getDefaultSize();
	}

	/** Resets the font model to its default size; tells whether it changed. */
	public static boolean requestFocus(FontHolder holder) {
		boolean changed = isAvailable(holder);
		holder.setSize(holder.getDefaultSize());
		return changed;
	}
}
