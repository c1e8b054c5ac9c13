/*
 * Base for gradient paint persisters. It writes the cycle method as an int code, the color-stop
 * fractions and colors as arrays, and the gradient transform. On load it reads them back into the
 * same gradient object. Subclasses supply the tag name and add their own geometry around these
 * calls.
 */
package app.persistence;

import app.paint.GradientPaint2;
import svg.shading.CycleMethod;
import svg.shading.CycleMethods;
import java.awt.Color;
import java.awt.geom.AffineTransform;

/**
 * Persister that persists a gradient paint.
 * 
 */
public abstract class GradientPersister extends RendererPersister {

    /**
     * The live gradient, read by writeTo and changed through its setters by readFrom.
     */
    private GradientPaint2 gradient;
    public static final String FRACTIONS_TAG = "Fractions";
    public static final String COLORS_TAG = "Colors";
    public static final String CYCLE_METHOD_TAG = "CycleMethod";
    
    //for setting Cycle method.
    private static final int CYCLE_CODE_0=0;
    private static final int CYCLE_CODE_1=1;
    private static final int CYCLE_CODE_2=2;

    @Override
    public abstract String getTagName();

    public GradientPersister(GradientPaint2 gradient) {
        this.gradient = gradient;
    }

    @Override
    protected void writeTo(PersistenceNode node, TempImageStore imageStore) {
        CycleMethod method = gradient.getCycleMethod();

        // REFLECT maps to 0, REPEAT to 1 and any other method to 2. readFrom turns 0 and 1 back
        // into REFLECT and REPEAT, and every other code, including 2, into NO_CYCLE.
        int cycValue = CYCLE_CODE_2;
        if (method.equals(CycleMethods.REFLECT)) {
            cycValue = CYCLE_CODE_0;
        } else if (method.equals(CycleMethods.REPEAT)) {
            cycValue = CYCLE_CODE_1;
        }
        node.setInt(CYCLE_METHOD_TAG, cycValue);
        ArrayPersistence.saveDoubles(node, imageStore, FRACTIONS_TAG,
                gradient.getFractions());
        ArrayPersistence.saveColors(node, imageStore, COLORS_TAG, gradient.getColors());
        AffineTransform aft = gradient.getTransform();
        AffineTransformPersister atPersist = new AffineTransformPersister(aft);
        atPersist.save(node, imageStore);
    }

    @Override
    protected void readFrom(PersistenceNode node, TempImageStore imageStore) {
        int cyc = node.getInt(CYCLE_METHOD_TAG);
        CycleMethod me = CycleMethods.NO_CYCLE;
        if (cyc == CYCLE_CODE_0) {
            me = CycleMethods.REFLECT;
        } else if (cyc == CYCLE_CODE_1) {
            me = CycleMethods.REPEAT;
        }

        gradient.setCycleMethod(me);

        // Fractions and colors are loaded from their own child nodes, keyed by the same tags used
        // when saving.
        PersistenceNode numNode = node.createChild(FRACTIONS_TAG); // for loading the array of values.
        double[] dArray = ArrayPersistence.loadDoubles(numNode, imageStore, FRACTIONS_TAG);
        gradient.setFractions(dArray);
        
        PersistenceNode colorNode = node.createChild(COLORS_TAG); // for loading the array of values.
        Color[] colorArray = ArrayPersistence.loadColors(colorNode, imageStore, COLORS_TAG);
        gradient.setColors(colorArray);

        // The transform is loaded into the gradient's own AffineTransform object, and skipped when
        // no AffineTransform child exists.
        AffineTransform aft = gradient.getTransform();
        PersistenceNode aftNode = node.createChild("AffineTransform");
        if (aftNode != null) {
            AffineTransformPersister persister = new AffineTransformPersister(aft);
            persister.load(aftNode, imageStore);
        }
    }
}
