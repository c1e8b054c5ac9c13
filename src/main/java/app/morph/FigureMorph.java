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
		// Both styles must be PaintedShape, or the cast throws ClassCastException.
		shapeMorph.setShapes( (PaintedShape)start.getStyle(), (PaintedShape)end.getStyle() );
	}
	
	public Shape2 frameAt ( double t ) {
		PathShape sh = new PathShape();
		// Attributes besides path and style always come from the start figure.
		sh.copyAttributes( start );
		sh.setPath( pathMorph.morphAt(t).getPathIterator(null) );
		sh.setStyle( shapeMorph.frameAt(t) );
		return sh;
	}

}
