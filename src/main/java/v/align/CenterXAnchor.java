/*
 * Aligns horizontal centres: reference x 0, width 100 (centre 50) and shape x 10, width 20 (centre
 * 20) give offsetX 30.
 */
package v.align;

import app.geom.RectShape;
import app.geom.ShapeBounds;

class CenterXAnchor extends AlignAnchor {
	final AlignmentManager owner;
	CenterXAnchor(AlignmentManager owner) {
		super();
		this.owner = owner;
	}
	@Override
	public double getX(ShapeBounds sb) {
		return sb.getX() + sb.getWidth() / 2d;
	}
	
	@Override
	public double getX(RectShape rs) {
		return rs.getX() + rs.getWidth() / 2d;
	}
}
