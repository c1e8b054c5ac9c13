package app.style;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

/**
 * A zigzag line: the basic stroke drawn along a path that swings the amplitude to either side of
 * the line, one swing each half wave length.
 */
public class ZigzagLineStyle extends BasicLineStyle {
	private float amplitude;
	private float waveLength;

	/** A new zigzag: three to either side, a wave every ten. */
	public ZigzagLineStyle() {
		this(3f, 10f, new BasicStroke());
	}

	public ZigzagLineStyle(float amplitude, float waveLength, BasicStroke stroke) {
		super(stroke);
		this.amplitude = amplitude;
		this.waveLength = waveLength;
	}

	public int getStrokeType() {
		return ZIGZAG;
	}

	public float getAmplitude() {
		return amplitude;
	}

	public float getWaveLength() {
		return waveLength;
	}

	public void setAmplitude(float amplitude) {
		this.amplitude = amplitude;
	}

	public void setWaveLength(float waveLength) {
		this.waveLength = waveLength;
	}

	public Stroke createStroke(float scale) {
		final BasicStroke line = createBasicStroke(scale);
		final float swing = amplitude * scale;
		final float step = Math.max(1f, waveLength * scale / 2);
		return new Stroke() {
			public Shape createStrokedShape(Shape shape) {
				return line.createStrokedShape(zigzag(shape, swing, step));
			}
		};
	}

	/** The zigzag along each segment of the flattened shape. */
	static Shape zigzag(Shape shape, float swing, float step) {
		GeneralPath result = new GeneralPath();
		float[] coords = new float[6];
		float lastX = 0, lastY = 0, startX = 0, startY = 0;
		int side = 1;
		for (PathIterator it = shape.getPathIterator(null, 1.0); !it.isDone(); it.next()) {
			int type = it.currentSegment(coords);
			if (type == PathIterator.SEG_MOVETO) {
				lastX = startX = coords[0];
				lastY = startY = coords[1];
				result.moveTo(lastX, lastY);
				continue;
			}
			float x = type == PathIterator.SEG_CLOSE ? startX : coords[0];
			float y = type == PathIterator.SEG_CLOSE ? startY : coords[1];
			double length = Math.hypot(x - lastX, y - lastY);
			if (length > 0) {
				double dx = (x - lastX) / length, dy = (y - lastY) / length;
				for (double at = step; at < length; at += step, side = -side) {
					result.lineTo((float)(lastX + dx * at - dy * swing * side), (float)(lastY + dy * at + dx * swing * side));
				}
			}
			result.lineTo(x, y);
			lastX = x;
			lastY = y;
		}
		return result;
	}
}
