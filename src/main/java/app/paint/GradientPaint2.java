package app.paint;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.util.Arrays;

import svg.shading.CycleMethod;
import svg.shading.CycleMethods;

/**
 * A gradient fill: colour stops at fractions from 0 to 1, how it paints beyond them, and its own
 * transform. Its geometry is in the unit square, which the fill's bounds stretch over the area
 * painted; the painting itself is done by the gradients of svg.shading.
 */
public abstract class GradientPaint2 extends Paint2 {

    private double[] fractions = { 0d, 1d };
    private Color[] colors = { Color.WHITE, Color.BLACK };
    private CycleMethod cycleMethod = CycleMethods.NO_CYCLE;
    private AffineTransform transform = new AffineTransform();

    protected GradientPaint2() {
    }

    protected GradientPaint2(double[] fractions, Color[] colors, CycleMethod cycleMethod, AffineTransform transform) {
        setFractions(fractions);
        setColors(colors);
        setCycleMethod(cycleMethod);
        setTransform(transform);
    }

    public double[] getFractions() {
        return fractions;
    }

    public void setFractions(double[] fractions) {
        this.fractions = fractions;
    }

    public double[] getPositions() {
        return getFractions();
    }

    public void setPositions(double[] positions) {
        setFractions(positions);
    }

    public Color[] getColors() {
        return colors;
    }

    public void setColors(Color[] colors) {
        this.colors = colors;
    }

    @Override
    public void invert() {
        if (colors == null) return;
        for (int i = 0; i < colors.length; i++) {
            Color c = colors[i];
            if (c != null) colors[i] = new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue(), c.getAlpha());
        }
    }

    public CycleMethod getCycleMethod() {
        return cycleMethod;
    }

    public void setCycleMethod(CycleMethod cycleMethod) {
        this.cycleMethod = cycleMethod == null ? CycleMethods.NO_CYCLE : cycleMethod;
    }

    /** The cycle method as saved: 0 reflect, 1 repeat, 2 no cycle (the shape editor's codes). */
    public int getCycleMethodCode() {
        return cycleMethod == CycleMethods.REFLECT ? 0 : cycleMethod == CycleMethods.REPEAT ? 1 : 2;
    }

    /** Sets the cycle method from its saved code; any code but 0 or 1 is no cycle. */
    public void setCycleMethod(int code) {
        setCycleMethod(code == 0 ? CycleMethods.REFLECT : code == 1 ? CycleMethods.REPEAT : CycleMethods.NO_CYCLE);
    }

    public CycleMethod getCycleMode() {
        return getCycleMethod();
    }

    public void setCycleMode(CycleMethod cycleMode) {
        setCycleMethod(cycleMode);
    }

    /** The live transform: persisters load into it in place. */
    public AffineTransform getTransform() {
        return transform;
    }

    public void setTransform(AffineTransform transform) {
        this.transform = transform == null ? new AffineTransform() : transform;
    }

    /** The transform from gradient space to user space: the own transform inside the bounds. */
    protected AffineTransform paintTransform() {
        AffineTransform t = boundsTransform();
        t.concatenate(transform);
        return t;
    }

    @Override
    protected boolean sameAs(Paint2 other) {
        GradientPaint2 g = (GradientPaint2) other;
        return Arrays.equals(fractions, g.fractions) && Arrays.equals(colors, g.colors)
                && cycleMethod == g.cycleMethod && transform.equals(g.transform);
    }

    @Override
    public Object clone() {
        GradientPaint2 copy = (GradientPaint2) super.clone();
        copy.fractions = fractions == null ? null : fractions.clone();
        copy.colors = colors == null ? null : colors.clone();
        copy.transform = new AffineTransform(transform);
        return copy;
    }
}
