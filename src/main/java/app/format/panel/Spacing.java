package app.format.panel;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import app.util.UiScale;

/**
 * The gaps, insets and empty borders that panels and dialogs lay their components out with, scaled
 * for the screen once, when first used.
 * <p>
 * Three sizes are used throughout: a small gap between rows, a gap between a label and its field
 * or between columns, and the padding inside a panel. An indent is twice the panel padding.
 */
public interface Spacing {

	// ---- the base sizes

	/** The gap between two rows, or between a component and the line under it. */
	int ROW_GAP = UiScale.getInstance().scale(2);
	/** The gap between a label and its field, and between two columns. */
	int COLUMN_GAP = UiScale.getInstance().scale(5);
	/** The padding inside a panel, between its border and its content. */
	int SIDE_GAP = UiScale.getInstance().scale(8);
	/** The gap between two sections of a dialog. */
	int SECTION_GAP = UiScale.getInstance().scale(10);
	/** How far a dependent option is set in from the one it belongs to. */
	int INDENT = 2 * SIDE_GAP;

	// ---- gaps between rows

	int VERTICAL_GAP = ROW_GAP;
	int VERTICAL = ROW_GAP;
	int vertical = ROW_GAP;
	int SMALL = ROW_GAP;
	int INSET_TOP = ROW_GAP;
	int TOP_INSET = ROW_GAP;
	int topInset = ROW_GAP;
	int TOP_GAP = SECTION_GAP;
	int TOP = SECTION_GAP;

	// ---- gaps between columns

	int HORIZONTAL_GAP = COLUMN_GAP;
	int horizontalGap = COLUMN_GAP;
	int HORIZONTAL = COLUMN_GAP;
	int horizontal = COLUMN_GAP;
	int LABEL_GAP = COLUMN_GAP;
	int GAP = COLUMN_GAP;
	int COMPONENT_GAP = COLUMN_GAP;
	int BUTTON_GAP = COLUMN_GAP;
	int RIGHT_GAP = COLUMN_GAP;
	int INSET = COLUMN_GAP;
	int INSET_LEFT = COLUMN_GAP;
	int LEFT_INSET = COLUMN_GAP;
	int leftInset = COLUMN_GAP;
	int INSET_RIGHT = COLUMN_GAP;
	int RIGHT_INSET = COLUMN_GAP;
	int rightInset = COLUMN_GAP;
	int LEFT_GAP = INDENT;
	/** Where text starts inside a framed value, off its left edge. */
	int textIndent = COLUMN_GAP;

	// ---- gaps at the sides of a panel

	int MARGIN = SIDE_GAP;
	int BORDER_GAP = SIDE_GAP;

	// ---- insets of a grid cell

	/** A cell in a row of components: a column gap after it, none on the other sides. */
	Insets defaultInsets = new Insets(0, 0, 0, COLUMN_GAP);
	/** A field beside its label: a row gap above and below, a column gap before. */
	Insets FIELD_INSETS = new Insets(ROW_GAP, COLUMN_GAP, ROW_GAP, 0);
	Insets CONTENT_INSETS = new Insets(ROW_GAP, 0, ROW_GAP, 0);
	Insets BUTTON_INSETS = new Insets(SECTION_GAP, 0, 0, 0);
	Insets PANEL_INSETS = new Insets(SIDE_GAP, SIDE_GAP, SIDE_GAP, SIDE_GAP);
	Insets OPTIONS_INSETS = new Insets(SECTION_GAP, INDENT, 0, 0);

	// ---- empty borders

	/** The padding around the content of a panel or dialog. */
	Border PANEL_BORDER = BorderFactory.createEmptyBorder(SIDE_GAP, SIDE_GAP, SIDE_GAP, SIDE_GAP);
	Border panelBorder = PANEL_BORDER;
	Border PANEL_PADDING = PANEL_BORDER;
	Border DEFAULT_BORDER = PANEL_BORDER;
	Border CONTENT_BORDER = PANEL_BORDER;
	Border BORDER = PANEL_BORDER;
	/** The padding inside a titled group, between its title line and its content. */
	Border INNER_BORDER = BorderFactory.createEmptyBorder(ROW_GAP, COLUMN_GAP, ROW_GAP, COLUMN_GAP);
	Border INNER_PADDING = INNER_BORDER;
	Border OUTER_BORDER = INNER_BORDER;
	Border GROUP_PADDING_BORDER = INNER_BORDER;
	Border CHOOSER_BORDER = INNER_BORDER;
	/** The row of buttons under a dialog's content: a section gap above it. */
	Border BUTTON_PANEL_BORDER = BorderFactory.createEmptyBorder(SECTION_GAP, SIDE_GAP, SIDE_GAP, SIDE_GAP);
	/** A row set off by a row gap above and below. */
	Border ROW_BORDER = BorderFactory.createEmptyBorder(ROW_GAP, 0, ROW_GAP, 0);
	/** Content set off by a label gap on each side. */
	Border LABEL_BORDER = BorderFactory.createEmptyBorder(0, LABEL_GAP, 0, LABEL_GAP);
	Border EMPTY_BORDER = BorderFactory.createEmptyBorder();
}
