/*
 * Puts each shape's left edge on the reference's right: reference x 0, width 100 and shape x 30
 * give offsetX 70.
 */
package v.align;

import app.geom.RectShape;
import app.geom.ShapeBounds;

class RightLeftAnchor extends AlignAnchor {
	final AlignmentManager owner;
	RightLeftAnchor(AlignmentManager owner) {
		super();
		this.owner = owner;
	}
	@Override
	public double getX(ShapeBounds sb) {
		return sb.getX() + sb.getWidth();
	}
	
	@Override
	public double getX(RectShape rs) {
		return rs.getX();
	}
}
