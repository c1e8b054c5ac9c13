/*
 * Puts each shape's right edge on the reference's left: reference x 100 and shape x 10, width 30
 * give offsetX 60.
 */
package v.align;

import app.geom.RectShape;
import app.geom.ShapeBounds;

class LeftRightAnchor extends AlignAnchor {
	final AlignmentManager owner;
	LeftRightAnchor(AlignmentManager owner) {
		super();
		this.owner = owner;
	}
	@Override
	public double getX(ShapeBounds sb) {
		return sb.getX() ;
	}
	
	@Override
	public double getX(RectShape rs) {
		return rs.getX() + rs.getWidth();
	}
}
