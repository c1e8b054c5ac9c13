package svg.shading;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * A gradient of several colour stops: the stops' fractions and colours, how it paints beyond
 * them, and the transform from gradient space to user space. The shapes' shaders
 * ({@link LinearGradient}, {@link RadialGradient}) extend it; the cycle constants live here.
 */
public abstract class CycleMethods implements Paint, Cloneable {

    public static final CycleMethod NO_CYCLE = CycleMethod.NO_CYCLE;
    public static final CycleMethod REFLECT = CycleMethod.REFLECT;
    public static final CycleMethod REPEAT = CycleMethod.REPEAT;
    /** A cyclic two-colour gradient runs back and forth. */
    public static final CycleMethod CYCLE = CycleMethod.REFLECT;
    /** SVG's spreadMethod="pad". */
    public static final CycleMethod PAD = CycleMethod.NO_CYCLE;
    public static final CycleMethod DEFAULT = CycleMethod.NO_CYCLE;
    public static final CycleMethod DEFAULT_CYCLE = CycleMethod.NO_CYCLE;

    protected double[] fractions = { 0d, 1d };
    protected Color[] colors = { Color.WHITE, Color.BLACK };
    protected CycleMethod cycleMethod = NO_CYCLE;
    protected AffineTransform transform = new AffineTransform();

    protected CycleMethods() {
    }

    protected CycleMethods(double[] fractions, Color[] colors, CycleMethod cycleMethod, AffineTransform transform) {
        setFractions(fractions);
        setColors(colors);
        setCycleMethod(cycleMethod);
        setTransform(transform);
    }

    public double[] getFractions() {
        return fractions;
    }

    public double[] getStops() {
        return getFractions();
    }

    public void setFractions(double[] fractions) {
        this.fractions = fractions;
    }

    public Color[] getColors() {
        return colors;
    }

    public void setColors(Color[] colors) {
        this.colors = colors;
    }

    public CycleMethod getCycleMethod() {
        return cycleMethod;
    }

    public void setCycleMethod(CycleMethod cycleMethod) {
        this.cycleMethod = cycleMethod == null ? NO_CYCLE : cycleMethod;
    }

    public void setSpread(CycleMethod spread) {
        setCycleMethod(spread);
    }

    public AffineTransform getTransform() {
        return transform;
    }

    public void setTransform(AffineTransform transform) {
        this.transform = transform == null ? new AffineTransform() : transform;
    }

    public int getTransparency() {
        for (Color c : colors) {
            if (c.getAlpha() != 255) {
                return Transparency.TRANSLUCENT;
            }
        }
        return Transparency.OPAQUE;
    }

    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        Paint paint;
        int n = Math.min(fractions.length, colors.length);
        if (n == 0) {
            paint = new Color(0, 0, 0, 0);
        } else if (n == 1 || isDegenerate()) {
            // SVG paints a degenerate gradient (one stop, no length) in its last stop's colour
            paint = colors[n - 1];
        } else {
            paint = toAwt(awtFractions(n), java.util.Arrays.copyOf(colors, n), cycleMethod.toAwt());
        }
        return paint.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    /** Stops clamped to [0, 1], each a little past the one before, as the AWT gradients need. */
    private float[] awtFractions(int n) {
        float[] f = new float[n];
        float last = -1f;
        for (int i = 0; i < n; i++) {
            float v = (float) Math.max(0d, Math.min(1d, fractions[i]));
            f[i] = v <= last ? Math.nextUp(last) : v;
            last = f[i];
        }
        for (int i = n - 1; i >= 0 && (f[i] > 1f || (i < n - 1 && f[i] >= f[i + 1])); i--) {
            f[i] = i == n - 1 ? 1f : Math.nextDown(f[i + 1]);
        }
        return f;
    }

    protected abstract boolean isDegenerate();

    protected abstract Paint toAwt(float[] fractions, Color[] colors,
                                   java.awt.MultipleGradientPaint.CycleMethod cycle);

    @Override
    public Object clone() {
        try {
            CycleMethods copy = (CycleMethods) super.clone();
            copy.transform = new AffineTransform(transform);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }
}
