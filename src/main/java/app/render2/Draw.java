/*
 * Records a shape outline and converts it, together with the current graphics state, into a
 * PathShape output node carrying stroke, paint and clip. The constructor copies the shape into a
 * GeneralPath with the same winding rule, so later changes to the caller's shape do not alter the
 * recording. The static render method is shared with other commands such as DrawArc, which build a
 * shape and hand it over. It folds the current transform into the path, stroke width, gradient and
 * pattern transforms and clip, so the node needs no separate transform.
 */
package app.render2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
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
import svg.paint.PatternPaint2;
import svg.paint.PathShape;
import svg.paint.RadialGradient;
import svg.paint.SvgElement;
import svg.shading.CycleMethod;
import svg.shading.CycleMethods;
import svg.shading.ImagePaint;
import svg.shading.NamedPaint;
import svg.shading.NamedPaintWrapper;

public class Draw
extends DrawCommand// Draw
{
	private Shape shape;
	
	public Draw(RecordingGraphics context, Shape shape) {
		super(context);
		GeneralPath gp = new GeneralPath();
		gp.setWindingRule(shape.getPathIterator(null).getWindingRule());
		gp.append(shape.getPathIterator(null), false);
		this.shape = gp;
	}
	
	public void draw(Graphics2D g) {
		g.draw(shape);
	}
	
	@Override
	public ExecResult execute(GroupNode2 region) {
		return render(shape, getGraphics(), region);
	}
	
	/**
	 * Leaves the graphics untouched and returns null when the shape, stroke or paint is null, or
	 * when the stroke is not a BasicStroke; that last case is also logged with a stack dump.
	 */
	static PathShape render(Shape shape, Graphics2D graphics2D, SvgElement parent) {
		// null check
		Paint lPaint = graphics2D.getPaint();
		Stroke lStroke = graphics2D.getStroke();
		if (null == shape || null == lStroke || null == lPaint)
			return null;
		
		if (!(lStroke instanceof BasicStroke)) {
			Logger.warn("not BasicStroke not handle , lStroke " + lStroke);
			Logger.dumpStack();
			return null;
		}
		
		BasicStroke bStroke = (BasicStroke)lStroke;
		
		GeneralPath path = new GeneralPath(shape);
		
		AffineTransform transform = graphics2D.getTransform();
		
		if (transform != null) {
			
			path.transform(transform);
			
			// scale the line width along with the path
			if (transform.getScaleX() != 0) {
				// Only the X scale sets the new width, and the absolute value keeps the width
				// positive under mirrored transforms; e.g. width 2 under scaleX -3 becomes 6. A
				// zero X scale keeps the original stroke.
				double dd = bStroke.getLineWidth() * transform.getScaleX();
				dd = Math.abs(dd);
				// BasicStroke is immutable, so a new one is built that carries over the cap, join,
				// miter limit and, when present, the dash array and phase.
				if (bStroke.getDashArray() != null)
					bStroke = new BasicStroke((float)dd, bStroke.getEndCap(), bStroke.getLineJoin(), bStroke.getMiterLimit(), bStroke.getDashArray(), bStroke.getDashPhase());
				else
					bStroke = new BasicStroke((float)dd, bStroke.getEndCap(), bStroke.getLineJoin(), bStroke.getMiterLimit());
			}
		}
		// Created before the paint is converted because the rebuilt gradient and pattern paints
		// take it as their parent.
		PathShape xregion = new PathShape(parent, null, true, path, null, null, bStroke, null, null, null);
		
		Paint paint = lPaint;
		// unwrap gradients that are already attached to a node
		if (paint instanceof LinearGradient) {
			// Unwrapping lets the branches below rebuild the gradient bound to the new node
			// instead of its old one.
			paint = ((LinearGradient)paint).getGradient();
		} else if (paint instanceof RadialGradient) {
			paint = ((RadialGradient)paint).getGradient();
		}
		
		// A two-colour GradientPaint becomes a linear gradient with stops 0 and 1, endpoints
		// mapped into device space and an identity gradient transform; cyclic paints get CYCLE,
		// others NO_CYCLE.
		if (paint instanceof GradientPaint) {
			
			GradientPaint gPaint = (GradientPaint)paint;
			
			Color firstColor = gPaint.getColor1();
			Color secondColor = gPaint.getColor2();
			
			Point2D firstP = gPaint.getPoint1();
			Point2D secondP = gPaint.getPoint2();
			
			gPaint.getTransparency();
			
			firstP = transform.transform(firstP, null);
			secondP = transform.transform(secondP, null);
			
			double[] frac = { 0D, 1D };
			Color[] colors = { firstColor, secondColor };
			CycleMethod cycleMethod = CycleMethods.NO_CYCLE;
			if (gPaint.isCyclic()) {
				cycleMethod = CycleMethods.CYCLE;
			}
			svg.shading.LinearGradient lineGradient = new svg.shading.LinearGradient(firstP, secondP, frac, colors, cycleMethod, new AffineTransform());
			
			paint = new LinearGradient(xregion, lineGradient);
		} else if (paint instanceof svg.shading.LinearGradient) {
			svg.shading.LinearGradient grad = (svg.shading.LinearGradient)paint;
			Point2D start = grad.getStart();
			Color[] colors = grad.getColors();
			CycleMethod cycleMethod = grad.getCycleMethod();
			Point2D end = grad.getEnd();
			double[] stops = grad.getStops();
			double transparency = grad.getTransparency();
			
			// Cloning keeps the transform taken from the graphics unchanged; the composed result
			// applies the gradient's own transform first and then the current one.
			AffineTransform totalTxf = (AffineTransform)transform.clone();
			totalTxf.concatenate(grad.getTransform());
			// svg: transformed p = CTM x default p
			grad = new svg.shading.LinearGradient(start, end, stops, colors, cycleMethod, totalTxf);
			
			paint = new LinearGradient(xregion, grad);
		} else if (paint instanceof svg.shading.RadialGradient) {
			svg.shading.RadialGradient grad = (svg.shading.RadialGradient)paint;
			Point2D start = grad.getStart();
			Color[] colors = grad.getColors();
			CycleMethod cycleMethod = grad.getCycleMethod();
			Point2D end = grad.getEnd();
			double[] stops = grad.getStops();
			double radius = grad.getRadius();
			double transparency = grad.getTransparency();
			
			AffineTransform totalTxf = (AffineTransform)transform.clone();
			totalTxf.concatenate(grad.getTransform());
			// svg: transformed p = CTM x default p
			grad = new svg.shading.RadialGradient(start, radius, end, stops, colors, cycleMethod, totalTxf);
			paint = new RadialGradient(xregion, grad);
		} else if (paint instanceof PatternPaint2) {
			// Patterns get the same composed transform on a new ImagePaint, which is wrapped in a
			// PatternPaint2 bound to the new node.
			PatternPaint2 pattern = (PatternPaint2)paint;
			ImagePaint tile = pattern.getTile();
			Rectangle2D tileBounds = pattern.getTileBounds();
			GroupElement content = pattern.getContent();
			AffineTransform totalTxf = null;
			if (transform != null) {
				totalTxf = (AffineTransform)transform.clone();
			} else {
				totalTxf = new AffineTransform();
			}
			totalTxf.concatenate(tile.getTransform());
			// svg: transformed p = tx x default p
			BufferedImage bufferedImage = tile.getImage();
			// getSubimage over the full size shares the tile's pixel data rather than copying it.
			BufferedImage childImage = bufferedImage.getSubimage(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());
			ImagePaint clonePaint = new ImagePaint(childImage, tile.getBounds(), totalTxf);
			paint = new PatternPaint2(xregion, clonePaint, tileBounds, content);
		}
		
		// Paints implementing NamedPaint are wrapped before being set as the stroke paint.
		if (paint instanceof NamedPaint) {
			paint = new NamedPaintWrapper((NamedPaint)paint);
		}
		xregion.setStroke(paint);
		
		// The clip is carried into device space with the same transform and attached to the node
		// as a ClipPath.
		if (graphics2D.getClip() != null) {
			GeneralPath lPath = new GeneralPath(graphics2D.getClip());
			if (transform != null) {
				lPath.transform(transform);
			}
			xregion.setClip(new ClipPath(xregion, lPath, null));
		}
		
		return xregion;
	}
	
	@Override
	public void log() {
		PathIterator pathIterator = this.shape.getPathIterator(null);
		String clipStr = "";
		{
			double[] coords = new double[6];
			while (!pathIterator.isDone()) {
				int segType = pathIterator.currentSegment(coords);
				pathIterator.next();
				clipStr += (segType + "(" + coords[0] + ";" + coords[1] + ";" + coords[2] + ";" + coords[3] + ";" + coords[4] + ";" + coords[5] + ";" + ")");
			}
		}
		Logger.info((super.getIndex() + ": Draw: ") + clipStr);
	}
}
