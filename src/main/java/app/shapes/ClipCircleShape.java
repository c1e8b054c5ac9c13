package app.shapes;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import app.filegraphics.FileGraphics;

public class ClipCircleShape extends ShapeBase {
	@Override
	protected void drawPath(Graphics2D graphics, AffineTransform transform) {
		// The clipped spokes are skipped for FileGraphics. Only the circle and hands are drawn
		// there.
		if ((graphics instanceof FileGraphics) == false) {
			// The old clip is saved and put back, so only the spokes are limited to the ring. The
			// ring is intersected with the old clip so drawing never goes past it; a null clip
			// means no limit, so the ring alone is used.
			Shape clip = graphics.getClip();
			Area area = new Area(ringPath().createTransformedShape(transform));
			if (clip != null) {
				area.intersect(new Area(clip));
			}
			graphics.setClip(area);
			graphics.draw(spokePath().createTransformedShape(transform));
			graphics.setClip(clip);
		}
		graphics.draw(circlePath().createTransformedShape(transform));
		graphics.draw(crossPath().createTransformedShape(transform));
	}

	private GeneralPath crossPath() {
		// These are two hands from the centre (15,15), one toward (19,3) and one to the right
		// edge.
		GeneralPath path = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
		path.append(new Line2D.Float(15, 15, 19, 3), false);
		path.append(new Line2D.Float(15, 15, 23, 15), false);
		return path;
	}

	private GeneralPath ringPath() {
		// With even-odd filling, the inner 20-diameter circle cuts a hole, so the area is a
		// 5-unit-wide ring.
		GeneralPath path = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
		path.append(new Ellipse2D.Float(0, 0, 30, 30), false);
		path.append(new Ellipse2D.Float(5, 5, 20, 20), false);
		return path;
	}

	private GeneralPath circlePath() {
		GeneralPath path = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
		path.append(new Ellipse2D.Float(0, 0, 30, 30), false);
		return path;
	}

	protected GeneralPath spokePath() {
		GeneralPath path = new GeneralPath();

		GeneralPath spokePath = new GeneralPath(new Line2D.Float(15, 0, 15, 30));
		spokePath.append(new Line2D.Float(0, 15, 30, 15), false);

		// The cross is rotated by 60 and 30 degrees about the centre. Together with the original,
		// this gives 12 spokes 30 degrees apart.
		Shape one = spokePath.createTransformedShape(AffineTransform.getRotateInstance((Math.PI / 3), 15, 15));
		Shape two = spokePath.createTransformedShape(AffineTransform.getRotateInstance((Math.PI / 6), 15, 15));

		path.append(spokePath, false);
		path.append(one, false);
		path.append(two, false);

		return path;
	}

}
