package app.license.ui;

import java.awt.Color;

/**
 * The rounded box round a licence form (RoundedBorder, under the name the perpetual licence page
 * uses): filled with the fill colour (none where null), outlined in the line colour, and keeping
 * the insets given (top, left, bottom, right) inside it.
 */
public class FormBorder extends RoundedBorder {

	public FormBorder(Color lineColor, int top, int left, int bottom, int right) {
		super(lineColor, top, left, bottom, right);
	}
}
