package app.layout;

import app.format.panel.Spacing;

/**
 * The gaps that panels lay out with, as {@link Spacing} holds them (a row gap, a column gap, a side
 * gap, a section gap and an indent, scaled once), under the further names the panels read them by.
 */
public interface LayoutConstants extends Spacing {

	// ---- gaps between rows and the padding inside a row

	int SMALL_GAP = ROW_GAP;
	int verticalGap = ROW_GAP;
	int SPACING = ROW_GAP;
	int ROW_PADDING = ROW_GAP;
	int FIELD_PADDING = ROW_GAP;
	int FIELD_PAD_Y = ROW_GAP;
	int FIELD_IPADY = ROW_GAP;
	int PANEL_GAP = ROW_GAP;

	// ---- gaps between columns and inside a cell

	int CELL_PADDING = COLUMN_GAP;
	int CELL_INSET = COLUMN_GAP;
	int ICON_OFFSET = COLUMN_GAP;
	int BUTTON_LEFT_INSET = COLUMN_GAP;

	// ---- gaps at the sides of a panel

	int SIDE_INSET = SIDE_GAP;
	int PADDING = SIDE_GAP;

	// ---- gaps between sections

	int topGap = SECTION_GAP;
	int TITLE_GAP = SECTION_GAP;
	int LARGE_GAP = SECTION_GAP;
	int LARGE_VERTICAL_GAP = SECTION_GAP;
	int FIRST_BUTTON_GAP = SECTION_GAP;
}
