/*
 * Aligns right edges: reference x 0, width 200 and shape x 50, width 50 give offsetX 200 - 100 =
 * 100.
 */
package v.align;

import app.geom.RectShape;
import app.geom.ShapeBounds;

class RightAnchor extends AlignAnchor {
	final AlignmentManager owner;
	RightAnchor(AlignmentManager owner) {
		super();
		this.owner = owner;
	}
	@Override
	public double getX(ShapeBounds sb) {
		return sb.getX() + sb.getWidth();
	}
	
	@Override
	public double getX(RectShape rs) {
		return rs.getX() + rs.getWidth();
	}
}
