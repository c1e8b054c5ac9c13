package svg.shading;

import java.awt.MultipleGradientPaint;

/**
 * How a gradient paints beyond its first and last stop: it keeps their colours, mirrors the
 * gradient, or repeats it. {@link CycleMethods} names the values the way callers use them.
 */
public enum CycleMethod {
    NO_CYCLE(MultipleGradientPaint.CycleMethod.NO_CYCLE),
    REFLECT(MultipleGradientPaint.CycleMethod.REFLECT),
    REPEAT(MultipleGradientPaint.CycleMethod.REPEAT);

    private final MultipleGradientPaint.CycleMethod awt;

    CycleMethod(MultipleGradientPaint.CycleMethod awt) {
        this.awt = awt;
    }

    MultipleGradientPaint.CycleMethod toAwt() {
        return awt;
    }
}
