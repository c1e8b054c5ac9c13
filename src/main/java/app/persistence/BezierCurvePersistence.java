/*
 * Saves and restores a Bezier curve node. The superclass handles the bounds-shape fields, and this
 * class adds the control point's X and Y as two doubles after them.
 */
package app.persistence;

import app.bezier.BezierCurveBase;
import app.curve.BezierCurveNode;

public class BezierCurvePersistence extends BoundsShapePersister {
    private static final String CTRL_X_KEY = "CtrlX";
    private static final String CTRL_Y_KEY = "CtrlY";
    private final BezierCurveNode curve;

    public BezierCurvePersistence(BezierCurveBase base) {
        super(base);
        // The base passed in must be a BezierCurveNode, or the cast throws ClassCastException.
        curve = (BezierCurveNode) base;
    }


    @Override
    protected void saveFields(PersistenceNode shapeRoot, TempImageStore acceptor) {
        super.saveFields(shapeRoot, acceptor);
        shapeRoot.setDouble(CTRL_X_KEY, curve.getCtrlX());
        shapeRoot.setDouble(CTRL_Y_KEY, curve.getCtrlY());
    }

    @Override
    protected void loadFields(PersistenceNode shapeRoot, TempImageStore acceptor) {
        super.loadFields(shapeRoot, acceptor);
        curve.setCtrlX(shapeRoot.getDouble(CTRL_X_KEY));
        curve.setCtrlY(shapeRoot.getDouble(CTRL_Y_KEY));
    }
}
