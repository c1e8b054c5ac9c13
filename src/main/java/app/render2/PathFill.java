/*
 * Records a shape fill as a draw command and turns it into an SVG PathShape when executed.
 * fillShape, also used by OvalFill, copies the shape into device space with the graphics
 * transform. It then converts the current paint into a paint owned by the new PathShape, with that
 * transform folded in; this covers AWT gradients and textures as well as this library's gradient
 * and pattern paints. It also attaches the transformed clip if one is set, and log lists the
 * stored outline's segments.
 */
package app.render2;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ClipPath;
import svg.paint.ExecResult;
import svg.paint.GroupElement;
import svg.paint.GroupNode2;
import svg.paint.LinearGradient;
import svg.paint.PathShape;
import svg.paint.PatternPaint2;
import svg.paint.RadialGradient;
import svg.paint.SvgElement;
import svg.shading.CycleMethod;
import svg.shading.CycleMethods;
import svg.shading.ImagePaint;

public class PathFill extends DrawCommand {

	private Shape outline;

	/**
	 * The shape is copied into a new GeneralPath with the same winding rule, so later changes to
	 * the caller's shape don't change the recorded command.
	 */
	public PathFill(RecordingGraphics diagram, Shape shape) {
		super(diagram);

		// copy the GeneralPath
		GeneralPath copy = new GeneralPath();

		copy.setWindingRule(shape.getPathIterator(null).getWindingRule());
		copy.append(shape.getPathIterator(null), false);

		this.outline = copy;
	};

	@Override
	public ExecResult execute(GroupNode2 gNode) {
		return fillShape(outline, super.getGraphics(), gNode);
	}

	/**
	 * Returns null when there is no shape or no paint. Otherwise it returns a new PathShape under
	 * the parent with the converted fill and optional clip.
	 */
	static PathShape fillShape(Shape p, Graphics2D g2d, SvgElement parent) {
		Paint paint = g2d.getPaint();

		PathShape ps = null;

		if (p != null && paint != null) {

			// get fill style
			// copy and transform shape, as the shape is part of the command
			// chain
			GeneralPath path = new GeneralPath(p);

			// This transform is used for the outline, the paint conversions and the clip, so all
			// three end up in the same device space.
			AffineTransform transform = g2d.getTransform();

			if (transform != null)
				path.transform(transform);

			// The PathShape is created before the paint is converted because each converted paint
			// and the clip take it as their owner.
			ps = new PathShape(parent, null, true, path, null, null, null, null, null, null);

			// Wrapped gradients are unwrapped to their svg.shading shader so they fall into the
			// matching branch below. There they are rebuilt with the current transform and
			// rewrapped for this PathShape.
			if (paint instanceof LinearGradient) {
				// app2 paint
				paint = (svg.shading.LinearGradient) ((LinearGradient) paint).getShader();
			} else if (paint instanceof RadialGradient) {
				// app2 paint
				paint = (svg.shading.RadialGradient) ((RadialGradient) paint).getShader();

			}
			// A two-colour AWT gradient becomes a linear gradient with stops at 0 and 1. Its
			// endpoints are mapped into device space here, so the gradient's own transform is the
			// identity.
			if (paint instanceof GradientPaint) {

				Color c1 = ((GradientPaint) paint).getColor1();
				Color c2 = ((GradientPaint) paint).getColor2();

				Point2D p1 = ((GradientPaint) paint).getPoint1();
				Point2D p2 = ((GradientPaint) paint).getPoint2();

				double transtrancyValue = ((GradientPaint) paint).getTransparency();

				Point2D start = transform.transform(p1, null);
				Point2D end = transform.transform(p2, null);

				double[] fractions = new double[] { 0.0d, 1.0d };
				Color[] colors = new Color[] { c1, c2 };
				CycleMethod cycleMethod = CycleMethods.NO_CYCLE;

				// A cyclic AWT gradient runs back and forth, which matches REFLECT; a non-cyclic
				// one uses NO_CYCLE.
				if (((GradientPaint) paint).isCyclic())
					cycleMethod = CycleMethods.REFLECT;

				svg.shading.LinearGradient gradient = new svg.shading.LinearGradient(start, end, fractions, colors, cycleMethod,
						new AffineTransform());

				paint = new LinearGradient(ps, gradient);

			} else if (paint instanceof svg.shading.LinearGradient) {

				// App2 LinearGradient
				svg.shading.LinearGradient lg = (svg.shading.LinearGradient) paint;

				// Start, end, stops, colours and cycle method are kept as they are; only the
				// transform changes.
				Point2D start = lg.getStart();
				Color colors[] = lg.getColors();
				CycleMethod cycleMethod = lg.getCycleMethod();
				Point2D end = lg.getEnd();
				double fractions[] = lg.getFractions();

				double transtrancy = lg.getTransparency();
				AffineTransform patternTransform = null;

				// A clone is concatenated instead of transform itself, so the clip below is still
				// mapped by the plain graphics transform. The gradient's own transform is applied
				// after the graphics transform.
				if (transform != null) {
					patternTransform = (AffineTransform) transform.clone();
				} else {
					patternTransform = new AffineTransform();
				}

				patternTransform.concatenate(lg.getTransform());
				svg.shading.LinearGradient gradient = new svg.shading.LinearGradient(start, end, fractions, colors, cycleMethod, patternTransform);

				paint = new LinearGradient(ps, gradient);

			} else if (paint instanceof svg.shading.RadialGradient) {

				// Same rebuild as the linear case, keeping centre, radius, focus, stops, colours
				// and cycle method.
				svg.shading.RadialGradient rg = (svg.shading.RadialGradient) paint;

				Point2D center = rg.getCenter();
				Color colors[] = rg.getColors();
				CycleMethod cycleMethod = rg.getCycleMethod();
				Point2D focus = rg.getFocus();
				double fractions[] = rg.getFractions();
				double radius = rg.getRadius();

				double transtrancy = rg.getTransparency();
				AffineTransform patternTransform = null;

				if (transform != null) {
					patternTransform = (AffineTransform) transform.clone();
				} else {
					patternTransform = new AffineTransform();
				}
				patternTransform.concatenate(rg.getTransform());

				svg.shading.RadialGradient gradient = new svg.shading.RadialGradient(center, radius, focus, fractions, colors, cycleMethod, patternTransform);

				paint = new RadialGradient(ps, gradient);

			} else if (paint instanceof PatternPaint2) {

				// The pattern is rebuilt with a tile placed by the graphics transform followed by
				// the tile's own transform, keeping the tile bounds and group content.
				PatternPaint2 p2 = (PatternPaint2) paint;

				ImagePaint tile = p2.getTile();
				Rectangle2D bounds = p2.getTileBounds();
				GroupElement content = p2.getContent();

				AffineTransform patternTransform = null;

				if (transform != null) {
					patternTransform = (AffineTransform) transform.clone();
				} else {
					patternTransform = new AffineTransform();
				}

				patternTransform.concatenate(tile.getTransform());
				BufferedImage bi = tile.getImage();

				// A full-size getSubimage gives a new BufferedImage object that shares the tile
				// image's pixel data instead of copying it.
				BufferedImage bi2 = bi.getSubimage(0, 0, bi.getWidth(), bi.getHeight());
				Rectangle2D rect = tile.getAnchorRect();

				ImagePaint tile2 = new ImagePaint(bi2, rect, patternTransform);

				paint = new PatternPaint2(ps, tile2, bounds, content);

			} else if (paint instanceof TexturePaint) {

				// An AWT texture becomes an ImagePaint with the same image and anchor rectangle,
				// placed by a copy of the graphics transform.
				TexturePaint tp = (TexturePaint) paint;
				AffineTransform patternTransform = null;

				if (transform != null) {
					patternTransform = (AffineTransform) transform.clone();
				} else {
					patternTransform = new AffineTransform();
				}

				paint = new ImagePaint(tp.getImage(), tp.getAnchorRect(), patternTransform);

			}

			// A paint matching none of the branches, such as a plain Color, is set unchanged.
			ps.setFill(paint);

			// Get clip
			if (g2d.getClip() != null) {

				// The clip is copied into a new path before being transformed, so the Graphics2D
				// clip itself is not changed.
				GeneralPath path2 = new GeneralPath(g2d.getClip());
				if (transform != null)
					path2.transform(transform);

				ps.setClip(new ClipPath(ps, path2, null));
			}

		}

		return ps;

	};

	@Override
	public void log() {

		// Each segment adds its type and all six coordinate slots. Slots a segment does not use
		// keep values left by an earlier segment.
		PathIterator ip = outline.getPathIterator(null);

		String str = "";
		double[] coords = new double[6];

		while (!ip.isDone()) {
			int segmentType = ip.currentSegment(coords);

			// Advancing before building the text is fine because coords already holds this
			// segment's values.
			ip.next();

			str = str + segmentType + "(" + coords[0] + ";" + coords[1] + ";" + coords[2] + ";" + coords[3] + ";" + coords[4] + ";" + coords[5] + ";" + ")";

		}

		Logger.debug(super.getIndex() + ": Fill: " + str);

	}
}
