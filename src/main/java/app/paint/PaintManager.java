package app.paint;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Sets the rendering hints of a graphics for a quality level: 0 draws fast and plain, 1 and 2
 * smooth shapes, text and images for the screen and for print, 3 smooths a thumbnail cheaply.
 * While painting is suspended (as during a wheel zoom) every level draws fast.
 */
public final class PaintManager {
	private static final PaintManager INSTANCE = new PaintManager();

	private volatile boolean suspended;

	private PaintManager() {
	}

	public static PaintManager getInstance() {
		return INSTANCE;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void configure(int quality, Graphics2D g) {
		boolean smooth = quality > 0 && !suspended;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				smooth ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				smooth ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		boolean fine = smooth && quality < 3;
		g.setRenderingHint(RenderingHints.KEY_RENDERING,
				fine ? RenderingHints.VALUE_RENDER_QUALITY : RenderingHints.VALUE_RENDER_SPEED);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, fine ? RenderingHints.VALUE_INTERPOLATION_BICUBIC
				: smooth ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
				fine ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
	}

	public void setQuality(int quality, Graphics2D g) {
		configure(quality, g);
	}

	public void setRenderingQuality(int quality, Graphics2D g) {
		configure(quality, g);
	}

	public void applyRenderingHints(int quality, Graphics2D g) {
		configure(quality, g);
	}

	public void paint(int quality, Graphics2D g) {
		configure(quality, g);
	}
}
