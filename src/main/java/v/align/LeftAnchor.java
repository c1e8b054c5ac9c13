/*
 * Aligns left edges using x only: reference x 5 and shape x 25 give offsetX -20, while y is
 * unchanged.
 */
package v.align;

import app.geom.RectShape;
import app.geom.ShapeBounds;

class LeftAnchor extends AlignAnchor {
	final AlignmentManager owner;
	LeftAnchor(AlignmentManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public double getX(ShapeBounds sb) {
		return sb.getX();
	}
	
	@Override
	public double getX(RectShape rs) {
		return rs.getX();
	}
}
