package app.ui;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The borders the panels use, under the names their callers give them: empty borders of the
 * given insets (top, left, bottom, right), no border, and line and matte borders of a colour.
 */
public class BorderFactory2 {

	private BorderFactory2() {
	}

	public static Border createBorder(int top, int left, int bottom, int right) {
		return BorderFactory.createEmptyBorder(top, left, bottom, right);
	}

	public static Border create(int top, int left, int bottom, int right) {
		return createBorder(top, left, bottom, right);
	}

	public static Border createEmptyBorder(int top, int left, int bottom, int right) {
		return createBorder(top, left, bottom, right);
	}

	public static Border emptyBorder(int top, int left, int bottom, int right) {
		return createBorder(top, left, bottom, right);
	}

	/** No visible border: an empty one of no width. */
	public static Border create() {
		return BorderFactory.createEmptyBorder();
	}

	public static Border createBorder() {
		return create();
	}

	public static Border createDefaultBorder() {
		return create();
	}

	public static Border noBorder() {
		return create();
	}

	public static Border createMatteBorder(int top, int left, int bottom, int right, Color color) {
		return BorderFactory.createMatteBorder(top, left, bottom, right, color);
	}

	public static Border matteBorder(int top, int left, int bottom, int right, Color color) {
		return createMatteBorder(top, left, bottom, right, color);
	}

	public static Border lineBorder(Color color) {
		return BorderFactory.createLineBorder(color);
	}

	public static Border createBorder(Color color) {
		return lineBorder(color);
	}
}
