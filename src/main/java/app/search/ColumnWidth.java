package app.search;

import app.util.UiScale;

/**
 * For automatically sizing dialogs to fit content,
 * be able to turn constant width settings to something the user
 * is not caught by as the scale varies from high to standard.
 */
public class ColumnWidth {
	public final Integer fixedWidth;
	public final Float proportionalWidth;

	/** 
	 * @param fixedWidth will always be given as preferred width to the column,
	 * it is up to the resize policy what happens if container is enlarged
	 */
	public ColumnWidth(int fixedWidth) {
		// The fixed width is scaled once, at construction, using the UI scale in effect then.
		this.fixedWidth = UiScale.getInstance().scale(fixedWidth);
		this.proportionalWidth = null;
	}
	/** 
	 * @param proportional fraction of the width left after the fixed columns
	 */
	public ColumnWidth(float proportional) {
		// Exactly one of the two fields is non-null, which tells ColumnWidths how to treat the
		// column.
		this.fixedWidth = null;
		this.proportionalWidth = proportional;
	}
}
