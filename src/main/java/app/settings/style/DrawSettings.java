/*
 * Holds drawing settings: an enabled flag and integer sizes for line width, line spacing, grid
 * spacing, gap, padding, margin and maximum size. Setters store any value unchecked, including
 * zero or negatives; caption and name always return null.
 */
package app.settings.style;


public class DrawSettings {

	/**
	 * Disabled by default.
	 */
	private boolean enabled = false;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Defaults are 2 for line width, 1 for line spacing, 4 for grid spacing, 8 for gap, 32 for
	 * padding, 64 for margin and 256 for maximum size.
	 */
	private int lineWidth = 2;

	public int getLineWidth() {
		return this.lineWidth;
	}

	public void setLineWidth(final int lineWidth) {
		this.lineWidth = lineWidth;
	}

	private int lineSpacing = 1;

	public int getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(final int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	private int gridSpacing = 4;

	public int getGridSpacing() {
		return gridSpacing;
	}

	public void setGridSpacing(final int gridSpacing) {
		this.gridSpacing = gridSpacing;
	}

	private int gap = 8;

	public int getGap() {
		return gap;
	}

	public void setGap(final int gap) {
		this.gap = gap;
	}

	private int padding = 32;

	public int getPadding() {
		return padding;
	}

	public void setPadding(final int padding) {
		this.padding = padding;
	}

	private int margin = 64;

	public int getMargin() {
		return margin;
	}

	public void setMargin(final int margin) {
		this.margin = margin;
	}

	private int maxSize = 256;

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(final int maxSize) {
		this.maxSize = maxSize;
	}

	public String getCaption() {
		return null;
	}

	public String getName() {
		return null;
	}

}
