package app.style;

import java.awt.Font;

import app.editor.FontHolder;

/**
 * The grow action of the text editors: makes the font of an editor's font model a step larger.
 */
public final class FontGrowHelper {

	private FontGrowHelper() {
	}

	/** Whether the font, the first of those given, may grow a step. */
	public static boolean canGrow(Font font, Font other, Font another) {
		return font != null && font.getSize() < FontHolder.MAX_SIZE;
	}

	public static boolean canApply(Font font, Font other, Font another) {
		return canGrow(font, other, another);
	}

	public static boolean isGrowable(Font font, Font other, Font another) {
		return canGrow(font, other, another);
	}

	/** Grows the font a step; tells whether it grew. */
	public static boolean grow(FontHolder holder) {
		int size = holder.getSize();
		holder.setSize(size + 1);
		return holder.getSize() != size;
	}

	public static boolean apply(FontHolder holder) {
		return grow(holder);
	}
}
