package app.layout;

import app.shape.ShapeLayout;

/**
 * A diagram element that carries the layout of its duration constraint: with create set, the
 * layout is made where the element has none yet; without, null stands for none.
 */
public interface ShapeLayoutHolder {

	ShapeLayout getDurationConstraintInfo(boolean create);

	/** The same layout as {@link #getDurationConstraintInfo(boolean)}. */
	ShapeLayout getDurationLayout(boolean create);

	/** The ids of the gate shapes the duration constraint is drawn between. */
	void setGateShapeIds(String[] ids);
}
