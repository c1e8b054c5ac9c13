/*
 * Puts each shape's bottom on the reference's top: reference y 100 and shape y 20, height 30 give
 * offsetY 50.
 */
package v.align;

import app.geom.RectShape;
import app.geom.ShapeBounds;

class TopBottomAnchor extends AlignAnchor {
	final AlignmentManager owner;
	TopBottomAnchor(AlignmentManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public double getY(ShapeBounds sb) {
		return sb.getY();
	}
	
	@Override
	public double getY(RectShape rs) {
		return rs.getY()+ rs.getHeight();
	}
}
