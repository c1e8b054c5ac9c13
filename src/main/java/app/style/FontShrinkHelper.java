package app.style;

import java.awt.Font;

import app.editor.FontHolder;

/**
 * The shrink action of the text editors: makes the font of an editor's font model a step smaller.
 */
public final class FontShrinkHelper {

	private FontShrinkHelper() {
	}

	/** Whether the font, the first of those given, may shrink a step. */
	public static boolean canShrink(Font font, Font other, Font another) {
		return font != null && font.getSize() > FontHolder.MIN_SIZE;
	}

	public static boolean canApply(Font font, Font other, Font another) {
		return canShrink(font, other, another);
	}

	public static boolean isShrinkable(Font font, Font other, Font another) {
		return canShrink(font, other, another);
	}

	/** Shrinks the font a step; tells whether it shrank. */
	public static boolean shrink(FontHolder holder) {
		int size = holder.getSize();
		holder.setSize(size - 1);
		return holder.getSize() != size;
	}

	public static boolean apply(FontHolder holder) {
		return shrink(holder);
	}
}
