/*
 * Writes and reads the fields of a basic line style in the node it is given. Width and miter limit
 * are floats, join and cap are ints, and the dash phase follows an optional dash array written
 * through ArrayPersistence.
 */
package app.persistence;

import app.style.BasicLineStyle;

public class StrokePersistence extends StrokePersister {
    private static final String WIDTH_KEY = "Width";

    private static final String JOIN_KEY = "Join";

    private static final String CAP_KEY = "Cap";

    private static final String MITER_LIMIT_KEY = "Miterlimit";

    private static final String DASH_KEY = "Dash";

    private static final String DASH_PHASE_KEY = "Dash_phase";

    private final BasicLineStyle stroke2;

    public StrokePersistence(BasicLineStyle stroke) {
        super(stroke);
        stroke2 = stroke;
    }

    @Override
    public void saveFields(PersistenceNode root, TempImageStore acceptor) {
        // root is not checked and must not be null.
        PersistenceNode strokeRoot = root;

        strokeRoot.setFloat(WIDTH_KEY, stroke2.getWidth());
        strokeRoot.setInt(JOIN_KEY, stroke2.getJoin());
        strokeRoot.setInt(CAP_KEY, stroke2.getCap());
        strokeRoot.setFloat(MITER_LIMIT_KEY, stroke2.getMiterLimit());

        float[] dash = stroke2.getDash();
        // A null dash array writes no Dash entry.
        if (dash != null) {
            ArrayPersistence.saveFloatArray(strokeRoot, acceptor, DASH_KEY, dash);
        }
        strokeRoot.setFloat(DASH_PHASE_KEY, stroke2.getDashPhase());
    }

    @Override
    public void loadFields(PersistenceNode root, TempImageStore acceptor) {
        PersistenceNode strokeRoot = root;

        stroke2.setWidth(strokeRoot.getFloat(WIDTH_KEY));
        stroke2.setJoin(strokeRoot.getInt(JOIN_KEY));
        stroke2.setCap(strokeRoot.getInt(CAP_KEY));
        stroke2.setMiterLimit(strokeRoot.getFloat(MITER_LIMIT_KEY));

        // The dash is replaced only when createChild(Dash) returns a node; otherwise the style
        // keeps its current dash.
        if (strokeRoot.createChild(DASH_KEY) != null) {
            float[] dash = ArrayPersistence.loadFloatArray(
                    strokeRoot.createChild(DASH_KEY), acceptor, DASH_KEY);
            stroke2.setDash(dash);
        }

        // Dash phase is read even when no dash was loaded, just as save writes it every time.
        stroke2.setDashPhase(strokeRoot.getFloat(DASH_PHASE_KEY));
    }

}
