/*
 * Aligns bottom edges: reference y 0, height 100 and shape y 10, height 40 give offsetY 100 - 50 =
 * 50.
 */
package v.align;

import app.geom.RectShape;
import app.geom.ShapeBounds;

class BottomSideAnchor extends AlignAnchor {
	final AlignmentManager owner; 
	BottomSideAnchor(AlignmentManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public double getY(ShapeBounds sb) {
		return sb.getY() + sb.getHeight();
	}
	
	@Override
	public double getY(RectShape rs) {
		return rs.getY()+ rs.getHeight();
	}
}
