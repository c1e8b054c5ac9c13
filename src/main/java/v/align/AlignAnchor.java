/*
 * Base anchor: every getter returns 0, so any axis a subclass leaves alone gets zero offset.
 */
package v.align;

import app.geom.RectShape;
import app.geom.ShapeBounds;

public class AlignAnchor {
	double getX(ShapeBounds sb) {
		return 0;
	}
	
	double getX(RectShape rs) {
		return 0;
	}
	
	double getY(ShapeBounds sb) {
		return 0;
	}
	
	double getY(RectShape rs) {
		return 0;
	}

}
