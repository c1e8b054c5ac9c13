/*
 * Aligns vertical centres: reference y 0, height 80 (centre 40) and shape y 50, height 10 (centre
 * 55) give offsetY -15.
 */
package v.align;

import app.geom.RectShape;
import app.geom.ShapeBounds;

class CenterYAnchor extends AlignAnchor {
	final AlignmentManager owner;
	CenterYAnchor(AlignmentManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public double getY(ShapeBounds sb) {
		return sb.getY() + sb.getHeight() / 2d;
	}
	
	@Override
	public double getY(RectShape rs) {
		return rs.getY() + rs.getHeight() / 2d;
	}
}
