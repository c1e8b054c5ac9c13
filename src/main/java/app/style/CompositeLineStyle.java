package app.style;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Area;

/**
 * A double line: the basic stroke with a clear band of the inner width along its middle.
 */
public class CompositeLineStyle extends BasicLineStyle {
	private float innerWidth;

	/** A new double line: three wide with a clear band of one. */
	public CompositeLineStyle() {
		this(1f, new BasicStroke(3f));
	}

	public CompositeLineStyle(float innerWidth, BasicStroke stroke) {
		super(stroke);
		this.innerWidth = innerWidth;
	}

	public int getStrokeType() {
		return COMPOSITE;
	}

	public float getInnerWidth() {
		return innerWidth;
	}

	public void setInnerWidth(float innerWidth) {
		this.innerWidth = innerWidth;
	}

	public Stroke createStroke(float scale) {
		final BasicStroke outer = createBasicStroke(scale);
		final BasicStroke inner = new BasicStroke(innerWidth * scale, BasicStroke.CAP_BUTT, outer.getLineJoin(), outer.getMiterLimit());
		return new Stroke() {
			public Shape createStrokedShape(Shape shape) {
				Area line = new Area(outer.createStrokedShape(shape));
				line.subtract(new Area(inner.createStrokedShape(shape)));
				return line;
			}
		};
	}
}
