/*
 * Blends two outlines point by point. Both paths are shifted so their bounding-box centers sit at
 * the origin, their segments are paired by index and blended coordinate by coordinate, and the
 * result is placed at the blended center. Segment count and types follow the from path, and extra
 * segments of the to path are ignored. setPaths must run before morphAt.
 */
package app.morph;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

public class PathMorph {

	private GeneralPath from;
	private GeneralPath to;
	
	public PathMorph () {
		
	}	
	
	public void setPaths ( GeneralPath o, GeneralPath d ) {
	    from = o;
	    to = d;
	}
	
	public GeneralPath morphAt ( double t ) {
	    GeneralPath o = from;
	    GeneralPath d = to;
	    
		Rectangle2D oBox = o.getBounds2D();
		Rectangle2D dBox = d.getBounds2D();
		// Blended center, with t weighting from: from centered at (10, 10) and to at (30, 50) give
		// (25, 40) at t = 0.25.
		double cX = Interpolator.lerp ( t, oBox.getCenterX(), dBox.getCenterX() );
		double cY = Interpolator.lerp ( t, oBox.getCenterY(), dBox.getCenterY() );
		
		PathIterator oIter = o.getPathIterator ( 
				AffineTransform.getTranslateInstance ( - oBox.getCenterX(), - oBox.getCenterY() ) );
		
		PathIterator dIter = d.getPathIterator ( 
				AffineTransform.getTranslateInstance ( - dBox.getCenterX(), - dBox.getCenterY() ) );
		
		double[] ov = new double [6];
		double[] dv = new double [6];
		
		GeneralPath gp = new GeneralPath();
		
		while ( ! oIter.isDone() ) {
			int oStat = oIter.currentSegment( ov );
		
			// Once to runs out, and for any coordinate its segment does not fill, dv keeps the
			// value left by an earlier segment, or 0.
			if ( ! dIter.isDone() ) {
				dIter.currentSegment( dv );
				dIter.next();
			}

			switch ( oStat ) {
				case PathIterator.SEG_CLOSE:
					gp.closePath ();
					break;
				
				case PathIterator.SEG_LINETO:
					gp.lineTo (
						(float) ( t * ov[0] + (1 - t) * dv[0] ),   
						(float) ( t * ov[1] + (1 - t) * dv[1] ) 
					);
					break;
				
				case PathIterator.SEG_MOVETO:
					gp.moveTo (
						(float) ( t * ov[0] + (1 - t) * dv[0] ),   
						(float) ( t * ov[1] + (1 - t) * dv[1] ) 
					);
					break;
						
				case PathIterator.SEG_CUBICTO:
					gp.curveTo(
						(float) ( t * ov[0] + (1 - t) * dv[0] ),
						(float) ( t * ov[1] + (1 - t) * dv[1] ),
						(float) ( t * ov[2] + (1 - t) * dv[2] ),
						(float) ( t * ov[3] + (1 - t) * dv[3] ),
						(float) ( t * ov[4] + (1 - t) * dv[4] ),
						(float) ( t * ov[5] + (1 - t) * dv[5] )
					);
					break;
				
				case PathIterator.SEG_QUADTO:
					gp.quadTo(
						(float) ( t * ov[0] + (1 - t) * dv[0] ),
						(float) ( t * ov[1] + (1 - t) * dv[1] ),
						(float) ( t * ov[2] + (1 - t) * dv[2] ),
						(float) ( t * ov[3] + (1 - t) * dv[3] ) 
					);
					break;
				};
			oIter.next();
		}
		
		// Blending does not keep the bounding-box center at the origin, so the result is shifted
		// by its own center to land exactly on (cX, cY).
		oBox = gp.getBounds2D();

		gp.transform ( 
			AffineTransform.getTranslateInstance 
					( cX - oBox.getCenterX(), cY - oBox.getCenterY() )
		);

		return gp;
	}

}
