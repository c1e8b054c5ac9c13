/*
 * Aligns top edges using y only: reference y 10 and shape y 40 give offsetY -30.
 */
package v.align;

import app.geom.RectShape;
import app.geom.ShapeBounds;

class TopAnchor extends AlignAnchor {
	final AlignmentManager owner;
	TopAnchor(AlignmentManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public double getY(ShapeBounds sb) {
		return sb.getY() ;
	}
	
	@Override
	public double getY(RectShape rs) {
		return rs.getY();
	}
}
