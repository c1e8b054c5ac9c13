package svg.shading;

/**
 * The gradient cycle methods: the end colours go on (no cycle), the gradient starts again
 * (repeat), or it runs back and forth (reflect, which a cyclic two-colour gradient also names
 * cycle).
 */
public final class CycleMethods {

    public static final CycleMethod NO_CYCLE = new CycleMethod("NO_CYCLE");
    public static final CycleMethod REPEAT = new CycleMethod("REPEAT");
    public static final CycleMethod REFLECT = new CycleMethod("REFLECT");
    public static final CycleMethod CYCLE = REFLECT;

    private CycleMethods() {
    }
}
