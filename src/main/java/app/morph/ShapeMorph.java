/*
 * Morphs only the paint of two painted shapes; setShapes prepares the paint morph that frameAt
 * needs.
 */
package app.morph;

import app.shape.PaintedShape;
import app.paint.Paint2;

public class ShapeMorph {
	
	private PaintedShape source;
	private PaintedShape target;

	private PaintMorph paintMorph;
	
	public ShapeMorph () {		
	}
	
	public void setShapes ( PaintedShape s, PaintedShape t ) {
		source = s;
		target = t;		

		paintMorph = new PaintMorph();
		paintMorph.setEndpoints( source.getPaint(), target.getPaint() );
	}
	
	public PaintedShape frameAt ( double t ) {
		Paint2 p = paintMorph.valueAt(t);
		// Any other property of the result keeps PaintedShape's default.
		PaintedShape sh = new PaintedShape();
		sh.setPaint(p);
		return sh;
	}

}
