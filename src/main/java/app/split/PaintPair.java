package app.split;

import java.awt.Paint;

/**
 * Two paints for a pane; either may be null if never set.
 */
public class PaintPair {
	private Paint primaryPaint, secondaryPaint;

	public PaintPair() {
		super();
	}
	
	/**
	 * Returns the primaryPaint.
	 * @return Paint
	 */
	public Paint getPrimaryPaint() {
		return primaryPaint;
	}

	/**
	 * Sets the primaryPaint.
	 * @param primaryPaint The primaryPaint to set
	 */
	public void setPrimaryPaint(final Paint primaryPaint) {
		this.primaryPaint = primaryPaint;
	}

	/**
	 * Returns the secondaryPaint.
	 * @return Paint
	 */
	public Paint getSecondaryPaint() {
		return secondaryPaint;
	}

	/**
	 * Sets the secondaryPaint.
	 * @param blurPaint The secondaryPaint to set
	 */
	public void setSecondaryPaint(final Paint blurPaint) {
		this.secondaryPaint = blurPaint;
	}
}
