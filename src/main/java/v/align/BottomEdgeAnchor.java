/*
 * Puts each shape's top on the reference's bottom: reference y 0, height 50 and shape y 20 give
 * offsetY 30.
 */
package v.align;

import app.geom.RectShape;
import app.geom.ShapeBounds;

class BottomEdgeAnchor extends AlignAnchor {

	final AlignmentManager owner;
	BottomEdgeAnchor (AlignmentManager owner) {
		super();
		this.owner = owner;
	}
	@Override
	public double getY(ShapeBounds sb) {
		return sb.getY() + sb.getHeight();
	}
	
	@Override
	public double getY(RectShape rs) {
		return rs.getY();
	}
}
