package app.style;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * A plain line style: width, end cap, line join, miter limit and dash pattern.
 */
public class BasicLineStyle extends LineStyleElement {
	private float width;
	private int cap;
	private int join;
	private float miterLimit;
	private float[] dash;
	private float dashPhase;

	public BasicLineStyle() {
		this(new BasicStroke());
	}

	public BasicLineStyle(BasicStroke stroke) {
		this.width = stroke.getLineWidth();
		this.cap = stroke.getEndCap();
		this.join = stroke.getLineJoin();
		this.miterLimit = stroke.getMiterLimit();
		this.dash = stroke.getDashArray();
		this.dashPhase = stroke.getDashPhase();
	}

	public int getStrokeType() {
		return BASIC;
	}

	/** The basic stroke at the scale: widths and dash lengths are multiplied by it. */
	public BasicStroke createBasicStroke(float scale) {
		float[] scaledDash = null;
		if (dash != null) {
			scaledDash = new float[dash.length];
			for (int i = 0; i < dash.length; i++) {
				scaledDash[i] = dash[i] * scale;
			}
		}
		return new BasicStroke(width * scale, cap, join, Math.max(1f, miterLimit), scaledDash, dashPhase * scale);
	}

	public BasicStroke getBasicStroke(int scale) {
		return createBasicStroke(scale);
	}

	public Stroke createStroke(float scale) {
		return createBasicStroke(scale);
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public int getCap() {
		return cap;
	}

	public void setCap(int cap) {
		this.cap = cap;
	}

	public int getJoin() {
		return join;
	}

	public void setJoin(int join) {
		this.join = join;
	}

	public float getMiterLimit() {
		return miterLimit;
	}

	public void setMiterLimit(float miterLimit) {
		this.miterLimit = miterLimit;
	}

	public float[] getDash() {
		return dash;
	}

	public void setDash(float[] dash) {
		this.dash = dash;
	}

	public float getDashPhase() {
		return dashPhase;
	}

	public void setDashPhase(float dashPhase) {
		this.dashPhase = dashPhase;
	}
}
