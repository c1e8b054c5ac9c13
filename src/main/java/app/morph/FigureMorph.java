/*
 * Morphs two figures into an in-between one: setEndpoints builds the path and fill morphs, and
 * frameAt, which needs them, applies both at t.
 */
package app.morph;

import app.shape.Shape2;
import app.path.PathShape;
import app.shape.PaintedShape;

public class FigureMorph {
	
	private Shape2 start;
	private Shape2 end;
	
	private PathMorph pathMorph;
	private ShapeMorph shapeMorph;
	
	public FigureMorph () {		
	}	
	
	public void setEndpoints ( Shape2 s, Shape2 t ) {
		start = s;
		end = t;

		pathMorph = new PathMorph();
		pathMorph.setPaths( start.getPath(), end.getPath() );

		shapeMorph = new ShapeMorph();
		shapeMorph.setShapes( start.getFill(), end.getFill() );
	}
	
	public Shape2 frameAt ( double t ) {
		PathShape sh = new PathShape();
		// All other properties come from start; only the path and fill are replaced with morphed
		// ones.
		sh.copyFrom( start );
		sh.setPath( pathMorph.morphAt(t).getPathIterator(null) );
		sh.setPaintedShape( shapeMorph.frameAt(t) );
		return sh;
	}

}
